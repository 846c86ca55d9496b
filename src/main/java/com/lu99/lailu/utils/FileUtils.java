package com.lu99.lailu.utils;

import java.io.File;

/**
 * Local file helpers.
 */
public class FileUtils {

    /**
     * Deletes the file at path if it exists.
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Extension with its dot, e.g. ".jpg"; "" when the name has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}
