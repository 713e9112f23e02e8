/*
 * Provides storage helpers: a pdf cache directory under the app's files area, a readable
 * free-space figure for the /data partition, and deletion of a directory tree. getPdfDir reads the
 * application context from BaseApp.mContext, which must be set before it is called.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.nortetia.jy.base.BaseApp;

import java.io.File;

/**
 * 磁盘容量获取
 */

public class StorageUtil {

    /**
     * 获取pdf缓存路径
     */
    public static File getPdfDir() {
        // Uses the app-specific external files directory when external storage is mounted,
        // otherwise the internal files directory. Either way a pdf subdirectory is created on
        // first use and returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String pdfCacheDir = BaseApp.mContext.getExternalFilesDir("").getPath() + "/pdf";
            File cacheFile = new File(pdfCacheDir);
            if (!cacheFile.exists()) {
                cacheFile.mkdir();
            }
            return cacheFile;
        } else {
            String pdfCacheDir = BaseApp.mContext.getFilesDir().getPath() + "/pdf";
            File cacheFile = new File(pdfCacheDir);
            if (!cacheFile.exists()) {
                cacheFile.mkdir();
            }
            return cacheFile;
        }
    }

    /**
     * 获取空间大小
     */
    public static String getFreeSpace(Context mContext) {
        // Measures the /data filesystem whatever context is passed; the context only formats the
        // byte count as readable text with a size unit.
        StatFs stat = new StatFs("/data");
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        String freeBytes = Formatter.formatFileSize(mContext, availableBlocks * blockSize);
        return freeBytes;
    }

    /**
     * 删除目录及其内容
     */
    public static void deleteFile(File cacheDir) {
        deleteRecursive(cacheDir);
    }

    /**
     * 递归删除文件
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // Acts only on a directory with at least one entry; a plain file, an empty directory or a
        // missing path is left untouched. Files are deleted, subdirectories are handled
        // recursively, and the directory itself is deleted last, after its children.
        if (fileOrDirectory != null && fileOrDirectory.exists() && fileOrDirectory.isDirectory() &&
                fileOrDirectory != null && fileOrDirectory.listFiles() != null &&
                fileOrDirectory.listFiles().length > 0) {
            for (File child : fileOrDirectory.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursive(child);
                }
            }
            fileOrDirectory.delete();
        }
    }

}
