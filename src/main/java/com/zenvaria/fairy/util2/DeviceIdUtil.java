/*
 * Collects device identifiers, model, hardware and the current time into ordered JSON and stores
 * that plaintext in DeviceInfo.requestJson. It then RSA-encrypts the JSON chunk by chunk with the
 * public key from ApiUrls and returns the joined ciphertext as one unwrapped Base64 string.
 */
package com.zenvaria.fairy.util2;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.zenvaria.dal.http.webapi.ApiUrls;
import com.zenvaria.fairy.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Builds the "secret" request header: the device identity as JSON, encrypted with the server's
 * RSA public key (ApiUrls.publicKey) in blocks, Base64 encoded.
 */
public class DeviceIdUtil {
    /**
     * Plaintext bytes per RSA block. PKCS#1 v1.5 padding caps a block at the key length in bytes
     * minus 11, so this value must stay within that limit for the key in use.
     */
    private static final int BLOCK = 117;

    public static String buildEncryptedRequest(Context context) {
        // true keeps insertion order, so the fields serialise in the order they are put.
        JSONObject json = new JSONObject(true);
        json.put("mac", DeviceInfo.getMacAddress2(context));
        json.put("wifiMac", DeviceInfo.getWifiMacAddress(context));
        json.put("deviceId", DeviceInfo.getDeviceId2(context));
        json.put("model", Build.MODEL);
        json.put("cpu", Build.HARDWARE);
        json.put("time", System.currentTimeMillis());
        DeviceInfo.requestJson = json.toJSONString();
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(ApiUrls.publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = DeviceInfo.requestJson.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Example: 300 bytes go out as 117, 117 and 66, each in its own doFinal block, and the
            // ciphertext blocks are appended in order.
            for (int i = 0; i < data.length; i += BLOCK) {
                out.write(cipher.doFinal(data, i, Math.min(BLOCK, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Key, cipher or encryption failures surface as an unchecked exception rather than as
            // an empty header.
            throw new IllegalStateException(e);
        }
    }
}
