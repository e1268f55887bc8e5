/*
 * Declares file operations for locating files by a FileStructure, resolving a directory from a
 * Context, deleting files, creating directories and copying by path.
 */
package com.zenvaria.dal.file;

import android.content.Context;

import java.io.File;

public interface FileManager {

    File getFile(FileStructure fileStructure);

    File getFileNamed(FileStructure fileStructure, String fileName);

    String getDirectory(Context context);
    
    boolean delete(File file);

    boolean mkdirs(File dir, boolean hide);

    boolean copyFile(String oldPath, String newPath);
}
