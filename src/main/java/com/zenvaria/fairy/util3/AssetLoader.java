package com.zenvaria.fairy.util3;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssetLoader {

    /**
     * Returns an InputStream for an asset, with a final newline appended at the end.
     */
    private static InputStream appendNewline(InputStream is) {
        // Keeps the last line of one asset from joining the first line of the next when the asset
        // lacks a final newline.
        return StreamUtils.concat(is, new ByteArrayInputStream("\n".getBytes()));
    }

    /**
     * Opens all given assets using {@link #openAsset(android.content.Context, String) open(Asset)}, concatenating them, each followed by a newline.
     */
    public static InputStream openAll(Context context, List<String> assetNames) {
        return concatAssets(context, assetNames, true);
    }

    /**
     * Opens all given assets and concat.
     *
     * @param appendEndlines if true, a trailing endline is appended to each asset.
     */
    private static InputStream concatAssets(Context context, List<String> assetNames, boolean appendEndlines) {
        // A null list yields null. An empty list also yields null, because the loop never runs.
        if (assetNames == null)
            return null;

        InputStream is = null;

        for (String assetName : assetNames) {
            InputStream isNew = openAsset(context, assetName);
            if (appendEndlines) {
                isNew = appendNewline(isNew);
            }
            is = StreamUtils.concat(is, isNew);
        }

        return is;
    }

    public static InputStream openAsset(Context context, String assetName) {
        InputStream is = null;
        // An open error is printed and null is returned instead of throwing.
        try {
            is = context.getAssets().open(assetName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * Opens all CSS files in the given directory and returns an InputStream that combines these files.
     */
    public static InputStream openCss(Context context, String folder) {
        return openAll(context, listCssFiles(context, folder));
    }

    /**
     * Opens all JS files in the given directory and returns an InputStream that combines these files.
     */
    public static InputStream openJs(Context context, String folder) {
        return AssetLoader.openAll(context, listJsFiles(context, folder));
    }

    /**
     * Lists all JS files (includes subdirs)
     */
    private static List<String> listJsFiles(Context context, String folder) {
        return listAssetsRecursive(context, folder, ".js");
    }

    /**
     * Lists all CSS files (includes subdirs)
     */
    private static List<String> listCssFiles(Context context, String folder) {
        return listAssetsRecursive(context, folder, ".css");
    }

    /**
     * Lists all files recursively.
     */
    public static List<String> listAssets(Context context, String folder) {
        return listAssetsRecursive(context, folder, null);
    }

    /**
     * Lists the assets of the folder and all its subfolders, keeping only names with the given suffix if one is given.
     */
    private static List<String> listAssetsRecursive(Context context, String folder, String suffix) {
        List<String> fileNames = new ArrayList<>();

        try {
            String[] list = context.getAssets().list(folder);
            if (list != null && list.length > 0) {
                for (String file : list) {
                    // Listing a file gives no entries, so an entry whose own listing is empty is
                    // treated as a file. An empty subfolder is treated the same way.
                    List<String> innerList = listAssetsRecursive(context, folder + "/" + file, suffix);
                    if (!innerList.isEmpty()) {
                        fileNames.addAll(innerList);
                    } else if (suffix == null || file.endsWith(suffix)) {
                        fileNames.add(folder + "/" + file);
                    }
                }
            }
        } catch (IOException e) {
            /* Failed to list the assets: return empty list. */
            return Collections.emptyList();
        }
        return fileNames;
    }

    /**
     * Lists the non-empty subfolders of the given folder.
     */
    public static List<String> listAssetDirs(Context context, String folder) {
        List<String> fileNames = new ArrayList<>();

        try {
            String[] list = context.getAssets().list(folder);
            if (list != null && list.length > 0) {
                for (String file : list) {
                    // Looks only one level deep: an entry counts when its direct listing is
                    // non-empty, so plain files are excluded.
                    String[] innerList = context.getAssets().list(folder + "/" + file);
                    if (innerList != null && innerList.length > 0) {
                        fileNames.add(folder + "/" + file);
                    }
                }
            }

        } catch (IOException e) {
            /* Failed to list the assets: return empty list. */
            return Collections.emptyList();
        }

        return fileNames;

    }
}
