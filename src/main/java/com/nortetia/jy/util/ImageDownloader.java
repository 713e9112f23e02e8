/*
 * saveImage builds the request on the caller's thread, then enqueues it. onResponse runs on an
 * OkHttp worker thread and streams the body straight to storage: MediaStore on API 29 and up, a
 * file on older versions. Every path ends in succeed or fail, and both post to MAIN, so the
 * callback always runs on the main thread and must not be null.
 */
package com.nortetia.jy.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.nortetia.jy.model.RxJavaDataImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an image and saves it among the app's pictures: on Android 10+ through MediaStore
 * (Pictures/&lt;app&gt;, visible in the gallery, no permission needed), below that into the app's
 * external Pictures directory, then handed to the media scanner. The callback runs on the main
 * thread.
 */
public class ImageDownloader {

    public interface ImageDownloadCallback {
        void onSuccess(Uri uri, String path);

        void onFailure(Exception e);
    }

    /**
     * Bound to the main looper so results reach the callback there, whichever thread finished the
     * work.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void saveImage(Activity activity, String url, final ImageDownloadCallback callback) {
        // Only the application context is kept past this point, so the activity is not held during
        // the download.
        final Context context = activity.getApplicationContext();
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a malformed or non-http(s) url; it is
            // reported through the callback, not thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(callback, e);
            return;
        }
        // A new client is built for every download.
        OkHttpClient client = RxJavaDataImp.withApiBase(new OkHttpClient.Builder()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed once the copy has finished, or on any failure.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body is reported as an IOException, e.g. "HTTP
                    // 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The name is "IMG_" plus the current millis, with an extension from the
                    // response type, e.g. IMG_<millis>.png for image/png.
                    String name = "IMG_" + System.currentTimeMillis() + extension(body);
                    InputStream in = body.byteStream();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveToMediaStore(context, in, name, mimeType(body), callback);
                    } else {
                        saveToFilesDir(context, in, name, callback);
                    }
                } catch (Exception e) {
                    fail(callback, e);
                }
            }
        });
    }

    private static void saveToMediaStore(Context context, InputStream in, String name, String mimeType,
                                         ImageDownloadCallback callback) throws IOException {
        // e.g. Pictures/<package name>; this is also the start of the path passed to onSuccess.
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + context.getPackageName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        // IS_PENDING 1 keeps the entry hidden from other apps until the bytes are written; it is
        // cleared below.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore insert failed");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("Cannot open " + uri);
            }
            copy(in, out);
        } catch (IOException e) {
            // A failed write deletes the half-written entry so no broken image is left, then
            // rethrows so onResponse reports the failure.
            resolver.delete(uri, null, null);
            throw e;
        }
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        succeed(callback, uri, relativePath + File.separator + name);
    }

    private static void saveToFilesDir(Context context, InputStream in, String name,
                                       final ImageDownloadCallback callback) throws IOException {
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files dir is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // If the directory is missing and cannot be created, the download fails with an
        // IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        final File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        // The scan starts in the background; onSuccess is posted without waiting for it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        succeed(callback, Uri.fromFile(file), file.getAbsolutePath());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.flush();
    }

    private static String mimeType(ResponseBody body) {
        if (body.contentType() != null && "image".equals(body.contentType().type())) {
            return body.contentType().type() + "/" + body.contentType().subtype();
        }
        return "image/jpeg";
    }

    private static String extension(ResponseBody body) {
        String mime = mimeType(body);
        // Matched on the end of the mime string: image/webp → .webp, while image/jpeg or an
        // unknown subtype → .jpg.
        if (mime.endsWith("png")) {
            return ".png";
        } else if (mime.endsWith("gif")) {
            return ".gif";
        } else if (mime.endsWith("webp")) {
            return ".webp";
        }
        return ".jpg";
    }

    private static void succeed(final ImageDownloadCallback callback, final Uri uri, final String path) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, path);
            }
        });
    }

    private static void fail(final ImageDownloadCallback callback, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
