/*
 * Measures, formats and deletes the app's cache directories. getTotalCacheSize sums getFolderSize
 * over the internal cache directory and, when external storage is mounted, the external one, then
 * turns the byte count into text with formatSize. clearAllCache deletes the same directories with
 * deleteDir and then calls CacheCleaner.clear.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 获取文件夹大小
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Recurses into subdirectories and adds up plain file lengths. If listFiles returns
            // null, the resulting exception is caught and the size gathered so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is under 1, rounding
        // to two places. For example, 1536 bytes gives 1.5 KB, printed as "1.50KB", and anything
        // below 1024 bytes is "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * 获取总的缓存量
     *
     * @param context 上下文件对象
     * @return String
     */
    public static String getTotalCacheSize(Context context) {

        long cacheSize = 0;
        try {
            //缓存清理一般是cache目录下面的数据

            cacheSize = getFolderSize(context.getCacheDir());

            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize(cacheSize);
    }


    /**
     * 清除所有缓存的数据
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        try {
            //内部缓存数据
            if (context.getCacheDir() != null)
                deleteDir(context.getCacheDir());

            //外部缓存数据
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
                deleteDir(context.getExternalCacheDir());
            }

            CacheCleaner.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, since File.delete only removes empty directories. It returns false at
     * the first child that cannot be deleted. Finally it deletes dir itself, so the cache
     * directory is removed, not just emptied. A plain file is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


}
