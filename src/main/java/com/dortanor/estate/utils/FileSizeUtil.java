/*
 * Adds up file lengths, recursing through folders, and converts the byte total to the requested
 * unit.
 */
package com.dortanor.estate.utils;

import java.io.File;

public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything under a folder, in the given unit (1 B, 2 KB, 3 MB, 4 GB).
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = sizeOf(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // For example, 2,097,152 bytes gives 2048.0 in KB and 2.0 in MB.
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            // SIZETYPE_B and any unknown type return plain bytes.
            default:
                return size;
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            // A missing path is not a directory and has length 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and that folder then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
