/*
 * Downloads a URL to a local file path with OkHttp and reports through a listener. download builds
 * a client from a builder passed through RxJavaDataImp.withApiBase and enqueues the call, so the
 * callbacks run on OkHttp's worker thread rather than the caller's thread. A non-2xx status, an
 * I/O error or a connection failure each end in onFailure2. Otherwise the body is streamed into
 * the file, with progress updates followed by onSuccess.
 */
package com.nortetia.jy.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import com.nortetia.jy.model.RxJavaDataImp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * Gives callers the progress as a percentage, the absolute file path on success and an error
     * text on failure.
     */
    public interface DownloadListener {
        void onProgress(int progress);
        void onSuccess(String path);
        void onFailure2(String error);
    }

    public static void download(String fileUrl, String path, final DownloadListener listener) {
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        OkHttpClient mOkHttpClient = RxJavaDataImp.withApiBase(new OkHttpClient.Builder()).build();
        Call mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure2(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A failed status never touches the file: the response is closed here and the
                    // status code becomes the message, such as HTTP 404.
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onFailure2("HTTP " + response.code());
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(path);
                    // Creates or overwrites the file at path; a missing parent directory makes
                    // this throw, which ends in onFailure2.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of contentLength written so far, computed in float: 1024 of
                        // 4096 bytes gives 25. It is reported after each read of up to 2048 bytes.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    listener.onSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    listener.onFailure2(e.getMessage());
                } finally {
                    // Both streams are closed whatever the outcome; errors while closing are only
                    // printed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
