/*
 * Checks for and stores string entries in a Glide DiskLruCache by key. writeToCache reads the
 * whole content stream into a string and stores it as value index 0 of the entry. It then returns
 * a new stream over the same text, so the caller can still read content that has already been
 * consumed.
 */
package com.zenvaria.fairy.util3;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class CacheHelper {
    public static boolean hasEntry(com.bumptech.glide.disklrucache.DiskLruCache diskCache,  String key) {
        boolean entryExists = false;
        try {
            // A non-null snapshot means the key exists. An IOException counts as absent.
            entryExists = diskCache.get(key) != null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entryExists;
    }

    public static InputStream writeToCache(com.bumptech.glide.disklrucache.DiskLruCache diskCache, InputStream contentStream, String key) {
        if (contentStream == null)
            return null;

        String html = StreamUtils.readToString(contentStream);

        //write
        try {
            com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = diskCache.edit(key);
            // DiskLruCache gives null when another edit on this key is in progress. In that case
            // nothing is written, but the content is still returned.
            if (editor != null) {
                try {
                    editor.set(0, html);
                    editor.commit();
                } finally {
                    // This releases the entry if set or commit threw. After a successful commit it
                    // does nothing.
                    editor.abortUnlessCommitted();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The original stream has been consumed: return a new one over the read content.
        return StreamUtils.toInputStream(html);
    }

    private static void closeCache(com.bumptech.glide.disklrucache.DiskLruCache diskCache) {
        //close Cache
        try {
            diskCache.close();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
            e.printStackTrace();
        }
    }

}
