package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cached files. Preferences, databases and files under getFilesDir are kept.
 */
public class DataCleanUtils {

    /** Empties the internal cache and, when mounted, the external cache directory. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        // The external cache is touched only while storage is mounted. A null directory is skipped
        // in deleteContents.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /** Clears the caches as clearAllCache does, then empties each of the given folders or files. */
    public static void cleanApplicationData(Context context, String... filepaths) {
        clearAllCache(context);
        // A null varargs array means there are no extra paths.
        if (filepaths == null) return;
        for (String path : filepaths) {
            if (path == null) continue;
            File file = new File(path);
            // Folders are emptied but kept. Plain files are deleted.
            if (file.isDirectory()) {
                deleteContents(file);
            } else {
                file.delete();
            }
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error.
        if (children == null) return;
        for (File child : children) {
            // Children go first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
