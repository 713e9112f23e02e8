// Stand-in for the CC VOD SDK's VodDownloadManager: a download queue that fetches each video, one
// at a time in queue order, over HTTP from the app's video host
// (GET http://api.edu-app.example/stu-center/video/download?vid=<video id>; the api.base setting
// redirects it like every app request) into <MultiUtils.createDownloadPath()>/<file name>.mp4.
// A paused or failed download resumes where it stopped when the host answers range requests.
// Listeners hear, on the main thread, of status changes and, at most twice a second, of progress.
// Finished tasks leave the task list on the main thread, as their listeners hear of it, so a list
// view of the tasks never sees them go between two notifications. A reply in JSON (the host's error
// reply, e.g. for an unknown video) fails the attempt.
package com.bokecc.sdk.mobile.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.vod.utils.MultiUtils;
import com.nortetia.jy.model.RxJavaDataImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VodDownloadManager {

    private static final String TAG = "VodDownloadManager";
    static final String DOWNLOAD_URL = "http://api.edu-app.example/stu-center/video/download";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static final VodDownloadManager INSTANCE = new VodDownloadManager();

    public interface DownloadListener {
        void onChanged(DownloadOperator operator);
    }

    /**
     * Unfinished tasks in queue order. The list itself is handed out by getDownloadOperators, so
     * a deleted task disappears from every holder's view.
     */
    private final CopyOnWriteArrayList<DownloadOperator> operators = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "vod-download");
            thread.setDaemon(true);
            return thread;
        }
    });
    private OkHttpClient client;
    private boolean downloadSubtitle;

    private VodDownloadManager() {
    }

    public static VodDownloadManager getInstance() {
        return INSTANCE;
    }

    public CopyOnWriteArrayList<DownloadOperator> getDownloadOperators() {
        return operators;
    }

    public void addDownloadListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * True when an unfinished task saves under this file name.
     */
    public boolean isExistDownloadInfo(String fileName) {
        for (DownloadOperator operator : operators) {
            if (fileName != null && fileName.equals(operator.getVodDownloadBean().getFileName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues one task per config, as waiting.
     */
    public void insertBatchDownload(ArrayList<DownloadConfig> configs) {
        if (configs == null) {
            return;
        }
        for (DownloadConfig config : configs) {
            final DownloadOperator operator = new DownloadOperator(
                    new VodDownloadBean(config.videoId, config.fileName));
            operators.add(operator);
            changed(operator);
            submit(operator);
        }
    }

    /**
     * Whether subtitles are fetched with the videos. The video host has no subtitles, so the
     * setting is only kept.
     */
    public void setDownloadSubtitle(boolean downloadSubtitle) {
        this.downloadSubtitle = downloadSubtitle;
    }

    /**
     * A waiting or downloading task becomes paused; a running transfer stops, keeping what it
     * saved.
     */
    public void pauseDownload(DownloadOperator operator) {
        Call call;
        synchronized (operator) {
            if (operator.status != DownloadOperator.WAIT && operator.status != DownloadOperator.DOWNLOAD) {
                return;
            }
            operator.status = DownloadOperator.PAUSE;
            call = operator.call;
        }
        if (call != null) {
            call.cancel();
        }
        changed(operator);
    }

    /**
     * A paused task is queued again as waiting.
     */
    public void resumeDownload(DownloadOperator operator) {
        synchronized (operator) {
            if (operator.status != DownloadOperator.PAUSE || operator.deleted) {
                return;
            }
            operator.status = DownloadOperator.WAIT;
        }
        changed(operator);
        submit(operator);
    }

    /**
     * Stops the task and drops it; the partly saved file of an unfinished task is deleted.
     */
    public void deleteDownloadInfo(DownloadOperator operator) {
        Call call;
        boolean finished;
        synchronized (operator) {
            operator.deleted = true;
            finished = operator.status == DownloadOperator.FINISH;
            call = operator.call;
        }
        if (call != null) {
            call.cancel();
        }
        operators.remove(operator);
        File file = fileOf(operator);
        if (!finished && file.exists()) {
            file.delete();
        }
    }

    private static File fileOf(DownloadOperator operator) {
        return new File(MultiUtils.createDownloadPath(), operator.getVodDownloadBean().getFileName() + operator.format);
    }

    private void submit(final DownloadOperator operator) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                download(operator);
            }
        });
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = RxJavaDataImp.withApiBase(new OkHttpClient.Builder())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private void download(DownloadOperator operator) {
        VodDownloadBean bean = operator.getVodDownloadBean();
        File file = fileOf(operator);
        long existing = file.isFile() ? file.length() : 0;
        HttpUrl url = HttpUrl.get(DOWNLOAD_URL).newBuilder().addQueryParameter("vid", bean.getVideoId()).build();
        Request.Builder request = new Request.Builder().url(url).get();
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        Call call = client().newCall(request.build());
        synchronized (operator) {
            // paused or deleted while it waited
            if (operator.status != DownloadOperator.WAIT || operator.deleted) {
                return;
            }
            operator.status = DownloadOperator.DOWNLOAD;
            operator.call = call;
            operator.speed = 0;
        }
        changed(operator);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (response.code() == 416 && existing > 0) {
                // the saved part already is the whole file
                operator.downloadedSize = existing;
                operator.totalSize = existing;
            } else {
                if (!response.isSuccessful() || body == null || String.valueOf(response.header("Content-Type")).contains("json")) {
                    throw new IOException("HTTP " + response.code() + (body == null ? "" : " " + body.string()));
                }
                boolean append = response.code() == 206 && existing > 0;
                long offset = append ? existing : 0;
                long length = body.contentLength();
                operator.downloadedSize = offset;
                operator.totalSize = length >= 0 ? offset + length : 0;
                copy(operator, body.byteStream(), file, append);
                operator.totalSize = operator.downloadedSize;
            }
            synchronized (operator) {
                if (operator.status != DownloadOperator.DOWNLOAD || operator.deleted) {
                    return;
                }
                operator.status = DownloadOperator.FINISH;
                operator.call = null;
            }
            changed(operator);
        } catch (IOException e) {
            boolean failed;
            synchronized (operator) {
                operator.call = null;
                failed = operator.status == DownloadOperator.DOWNLOAD && !operator.deleted;
                if (failed) {
                    operator.status = DownloadOperator.PAUSE;
                }
            }
            if (failed) {
                Log.e(TAG, "download of " + bean.getVideoId() + " failed: " + e.getMessage());
                changed(operator);
            }
        }
    }

    private void copy(DownloadOperator operator, InputStream in, File file, boolean append) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        long windowStart = System.currentTimeMillis();
        long windowBytes = 0;
        long lastReport = windowStart;
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = input.read(buffer)) != -1) {
                if (operator.status != DownloadOperator.DOWNLOAD || operator.deleted) {
                    throw new IOException("stopped");
                }
                out.write(buffer, 0, n);
                operator.downloadedSize += n;
                windowBytes += n;
                long now = System.currentTimeMillis();
                if (now - windowStart >= 1000) {
                    operator.speed = windowBytes * 1000 / (now - windowStart);
                    windowStart = now;
                    windowBytes = 0;
                }
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    changed(operator);
                }
            }
        }
    }

    /**
     * Tells the listeners on the main thread. A report whose status has changed again by the time
     * it runs is dropped: the report of the newer status follows it, so a finish is told once.
     */
    private void changed(final DownloadOperator operator) {
        if (operator.deleted) {
            return;
        }
        final int status = operator.status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (operator.deleted || operator.status != status) {
                    return;
                }
                if (status == DownloadOperator.FINISH) {
                    operators.remove(operator);
                }
                for (DownloadListener listener : listeners) {
                    listener.onChanged(operator);
                }
            }
        });
    }
}
