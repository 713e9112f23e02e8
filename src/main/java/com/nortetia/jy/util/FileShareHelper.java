/*
 * Shares a local file through the Android share sheet. shareTextFile and shareFileWithType check
 * the file, turn it into a URI with getFileUri, then pass it to startShareIntent. startShareIntent
 * wraps an ACTION_SEND intent in a chooser, grants read access to the URI, and starts it only if
 * some activity can handle the send. Problems are reported to the user with a short Toast, and a
 * caught exception is also logged.
 */
package com.nortetia.jy.util;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件分享工具类
 */
public class FileShareHelper {
    /**
     * 获取文件的MIME类型
     *
     * @param context 应用上下文
     * @param uri 文件的URI
     * @return 文件的MIME类型
     */
    private static String getMimeType(Context context, Uri uri) {
        String mimeType = null;

        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        }

        if (mimeType == null) {
            String fileExtension = getFileExtension(uri);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // getFileExtension returns "" rather than null, so toLowerCase cannot throw here. For
            // example, "Report.PDF" gives "pdf" and then "application/pdf".
            mimeType = mime.getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType != null ? mimeType : "*/*";
    }

    /**
     * 获取文件扩展名
     *
     * @param uri 文件的URI
     * @return 文件的扩展名（不包含点号）
     */
    private static String getFileExtension(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return "";
        }

        // "/a/b.tar.gz" gives "gz". "/a/b." has its dot as the last character, so it falls through
        // to "".
        int lastDotIndex = path.lastIndexOf('.');
        if (lastDotIndex != -1 && lastDotIndex < path.length() - 1) {
            return path.substring(lastDotIndex + 1);
        }

        return "";
    }

    /**
     * 创建并启动分享Intent
     *
     * @param context 应用上下文
     * @param fileUri 文件的URI
     * @param mimeType 文件的MIME类型
     * @param fileName 文件名（用于显示在分享选择器中）
     */
    private static void startShareIntent(Context context, Uri fileUri, String mimeType, String fileName) {
        // The MIME type is looked up only when the caller passed null.
        if (mimeType == null) {
            mimeType = getMimeType(context, fileUri);
        }

        // 创建分享Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");

        // 添加文件URI
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // 添加读取权限标志
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 创建选择器
        Intent chooserIntent = Intent.createChooser(shareIntent, "分享文件: " + fileName);

        // 为Android 10及以上添加额外权限标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above, the chooser also carries the URI as ClipData, so the grant flags on
            // the chooser apply to it.
            chooserIntent.setClipData(ClipData.newRawUri("", fileUri));
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        }

        // 验证Intent能否被处理
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserIntent);
            Log.i("RealPathFileShare", "成功启动文件分享: " + fileName);
        } else {
            showToast(context, "没有找到可以处理此文件的应用");
        }
    }

    /**
     * 分享文本文件
     *
     * @param context 应用上下文
     * @param file 本地文件对象
     */
    public static void shareTextFile(Context context, File file) {
        // Returns silently when the file is null or missing, whereas shareFileWithType shows a
        // Toast in both cases.
        if (fileExists(file)) {
            shareFileWithType(context, file, "text/plain");
        }
    }

    /**
     * 使用指定MIME类型分享文件
     *
     * @param context 应用上下文
     * @param file 本地文件对象
     * @param mimeType 指定的MIME类型
     */
    public static void shareFileWithType(Context context, File file, String mimeType) {
        if (file == null) {
            showToast(context, "文件路径为空");
            return;
        }

        if (file.exists()) {
            // A failure from getFileUri, such as FileProvider rejecting a file outside its
            // configured paths, or from starting the activity, is logged and shown as a Toast.
            try {
                // 获取文件URI
                Uri fileUri = getFileUri(context, file);
                // 启动分享
                startShareIntent(context, fileUri, mimeType, file.getName());
            } catch (Exception e) {
                Log.e("RealPathFileShare", "分享文件失败: " + file.getPath(), e);
                showToast(context, "分享失败: " + e.getMessage());
            }
        } else {
            showToast(context, "文件不存在: " + file.getPath());
        }
    }

    /**
     * 显示Toast消息
     *
     * @param context 应用上下文
     * @param message 要显示的消息
     */
    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查文件是否存在
     *
     * @param file 文件对象
     * @return 文件是否存在
     */
    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 获取文件的URI（兼容Android 7.0及以上）
     *
     * @param context 应用上下文
     * @param file 本地文件对象
     * @return 文件的URI
     */
    public static Uri getFileUri(Context context, File file) {
        // From N onward, a content URI comes from the FileProvider. The authority string must
        // match a provider declared for this app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0及以上需要使用FileProvider
            return FileProvider.getUriForFile(context,
                    "com.nortetia.jy.fileProvider", file);
        } else {
            // Android 7.0以下可以直接使用文件URI
            return Uri.fromFile(file);
        }
    }
}
