/*
 * Encodes bytes to standard Base64 characters and decodes them back, with string and in-place file
 * wrappers built on those two routines. The string methods convert with the platform default
 * charset and delegate to encodeBytes and decodeChars. encodeFile reads raw bytes and rewrites the
 * same file as encoded text, and decodeFile does the reverse. The static alphabet and decodeTable
 * are lookup tables filled once at class load and shared by every call; the object from
 * getInstance holds no state of its own.
 */
package com.zenvaria.dal.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Base64转码工具类
 */
public class Base64Util {
    /**
     * Created lazily by getInstance; every other member is static, so the instance carries no
     * state.
     */
    private static Base64Util instance;

    /**
     * Index 64 is the padding character, which encodeBytes writes when the final group has fewer
     * than three bytes.
     */
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    /**
     * Maps a char code from 0 to 255 to its 6-bit value; -1 marks characters that decodeChars
     * skips, such as padding and whitespace.
     */
    private static byte[] decodeTable = new byte[256];

    static {
        // Everything starts at -1 so that only the alphabet characters set below get valid values.
        for (int i = 0; i < 256; i++) decodeTable[i] = -1;

        for (int i = 'A'; i <= 'Z'; i++) decodeTable[i] = (byte) (i - 'A');

        // For example, 'c' maps to 2 + 26 = 28.
        for (int i = 'a'; i <= 'z'; i++) decodeTable[i] = (byte) (i + 26 - 'a');

        // For example, '7' maps to 7 + 52 = 59.
        for (int i = '0'; i <= '9'; i++) decodeTable[i] = (byte) (i + 52 - '0');

        decodeTable['+'] = 62;

        decodeTable['/'] = 63;
    }

    /**
     * 编码
     */
    public static String encodeString(String pString) {
        return new String(encodeBytes(pString.getBytes()));
    }

    /**
     * 解码
     */
    public static String decodeString(String pString) {
        return new String(decodeChars(pString.toCharArray()));
    }

    /**
     * 编码数据
     */
    public static char[] encodeBytes(byte[] pArray) {
        // The output length rounds the input up to whole 3-byte groups of 4 chars each; for
        // example, 4 bytes give (6/3)*4 = 8 chars.
        char[] ret = new char[((pArray.length + 2) / 3) * 4];

        int i = 0, index = 0;

        while (i < pArray.length) {
            // n gathers up to 24 bits with the first byte on top; the & 255 stops negative bytes
            // from sign-extending.
            int n = (pArray[i] & 255) << 8;

            // modulus is set when a second byte exists and twoLeft when a third exists; together
            // they decide whether the last two chars carry data or padding.
            boolean modulus = false;

            boolean twoLeft = false;

            if (i + 1 < pArray.length) {
                n = n | (pArray[i + 1] & 255);

                modulus = true;
            }

            // The shift happens even without a second byte, so the first byte always ends up in
            // bits 16 to 23.
            n <<= 8;

            if (i + 2 < pArray.length) {
                n = n | (pArray[i + 2] & 255);

                twoLeft = true;
            }

            // Chars are filled from last to first, shifting out 6 bits each time; for example, the
            // single byte 0x4D gives n = 0x4D0000 and the output "TQ==".
            ret[index + 3] = alphabet[(twoLeft ? (n & 63) : 64)];

            n >>= 6;

            ret[index + 2] = alphabet[(modulus ? (n & 63) : 64)];

            n >>= 6;

            ret[index + 1] = alphabet[n & 63];

            n >>= 6;

            ret[index + 0] = alphabet[n & 63];

            index += 4;

            i += 3;
        }
        return ret;
    }

    /**
     * 解码数据
     */
    public static byte[] decodeChars(char[] pArray) {
        // charCount ends as the number of valid digits; padding, line breaks and chars above 255
        // are excluded, so they don't change the output length.
        int charCount = pArray.length;

        // The > 255 test comes first because decodeTable has only 256 entries.
        for (int i = 0; i < pArray.length; i++) if ((pArray[i] > 255) || (decodeTable[pArray[i]] < 0)) charCount--;

        // Each full group of 4 digits yields 3 bytes, a tail of 3 digits yields 2 bytes, a tail of
        // 2 yields 1 and a lone digit yields none; for example, "TWE" gives 2 bytes.
        int decoDatLen = ((charCount / 4) * 3);

        int tail = charCount % 4;

        if (tail == 3) decoDatLen += 2;
        else if (tail == 2) decoDatLen++;

        byte[] ret = new byte[decoDatLen];

        // n collects digits 6 bits at a time, and bits counts the low bits of n not yet written
        // out.
        int i = 0, index = 0, n = 0, bits = 0;

        while (i < pArray.length) {
            byte digit;

            if (pArray[i] > 255) digit = -1;
            else digit = decodeTable[pArray[i]];

            if (digit < 0) {
                i++;
                continue;
            }

            bits += 6;

            n <<= 6;
            n |= digit;

            // 每凑满8位输出一个字节
            if (bits >= 8) {
                bits -= 8;

                // The completed byte sits just above the leftover low bits, and the mask drops
                // older high bits.
                ret[index] = (byte) ((n >> bits) & 255);

                index++;
            }

            i++;
        }

        // Checks that the number of bytes written matches the precomputed length, and throws an
        // Error, not an IOException, when it does not.
        if (index != decoDatLen) throw new Error("Miscalculated data length (wrote " + index + " instead of " + decoDatLen + ")");

        return ret;
    }

    /**
     * 编码文件
     */
    public static void encodeFile(File pFile) throws IOException {
        // A missing file throws an IOException; an existing file is
        // overwritten in place with its encoded text.
        if (!pFile.exists()) throw new IOException("File not found: " + pFile.getPath());
        else writeChars(pFile, encodeBytes(readBytes(pFile)));
    }

    /**
     * 解码文件
     */
    public static void decodeFile(File pFile) throws IOException {
        // A missing file throws IOException; otherwise the file's text is decoded and the file is
        // overwritten with the resulting bytes.
        if (!pFile.exists()) throw new IOException("File not found: " + pFile.getPath());
        else writeBytes(pFile, decodeChars(readChars(pFile)));
    }

    /**
     * 读取字节数据
     */
    private static byte[] readBytes(File file) throws IOException {
        // The whole file is collected in memory, read in 16 KB chunks.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        InputStream in = null;

        InputStream fis = null;

        try {
            fis = new FileInputStream(file);

            in = new BufferedInputStream(fis);

            byte[] buffer = new byte[16384];

            int read;

            while ((read = in.read(buffer)) != -1) if (read > 0) baos.write(buffer, 0, read);
        } finally {
            try {
                if (fis != null) fis.close();
                if (in != null) in.close();
                if (baos != null) baos.close();
            } catch (Exception e) {
                // Close failures are printed and swallowed, so only read errors reach the caller.
                System.out.println(e);
            }
        }
        return baos.toByteArray();
    }

    /**
     * 读取字符数据
     */
    private static char[] readChars(File file) throws IOException {
        // FileReader decodes the file with the platform default charset.
        CharArrayWriter caos = new CharArrayWriter();

        Reader in = null;
        Reader reader = null;

        try {
            reader = new FileReader(file);

            in = new BufferedReader(reader);

            char[] buffer = new char[16384];

            int read;

            while ((read = in.read(buffer)) != -1) if (read > 0) {
                caos.write(buffer, 0, read);
            }
        } finally {
            try {
                if (caos != null) caos.close();
                if (in != null) in.close();
                if (reader != null) reader.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        return caos.toCharArray();
    }

    /**
     * 写入字节数据
     */
    private static void writeBytes(File file, byte[] data) throws IOException {
        OutputStream out = null;

        OutputStream fos = null;

        try {
            fos = new FileOutputStream(file);

            out = new BufferedOutputStream(fos);

            // FileOutputStream truncates the existing file before this write.
            out.write(data);

            out.flush();
        } finally {
            try {
                if (out != null) out.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * 写入字符数据
     */
    private static void writeChars(File file, char[] data) throws IOException {
        Writer out = null;
        Writer fos = null;
        try {
            // FileWriter truncates the file and writes the chars with the default charset.
            fos = new FileWriter(file);
            out = new BufferedWriter(fos);
            out.write(data);
            out.flush();
        } finally {
            try {
                if (out != null) out.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static Base64Util getInstance() {
        if (null == instance) {
            synchronized (Base64Util.class) {
                if (null == instance) instance = new Base64Util();

            }

        }
        return instance;
    }
}
