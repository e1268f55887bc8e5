package com.zenvaria.dal.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FileManager over one root folder: every FileStructure folder lies under it.
 */
public class FileStoreImpl implements FileManager {
    private final File root;

    public FileStoreImpl(File root) {
        this.root = root;
    }

    @Override
    public File getFile(FileStructure fileStructure) {
        return new File(root, fileStructure.dir);
    }

    @Override
    public File getFileNamed(FileStructure fileStructure, String fileName) {
        return new File(getFile(fileStructure), fileName);
    }

    @Override
    public String getDirectory(Context context) {
        return root.getAbsolutePath();
    }

    @Override
    public boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    /**
     * hide puts a .nomedia file in the folder so that media scanners skip it.
     */
    @Override
    public boolean mkdirs(File dir, boolean hide) {
        boolean ok = dir.isDirectory() || dir.mkdirs();
        if (ok && hide) {
            try {
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
        return ok;
    }

    @Override
    public boolean copyFile(String oldPath, String newPath) {
        try (InputStream in = new FileInputStream(oldPath); OutputStream out = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
