// Stand-in for the CC VOD demo's DownloadService, the service that runs the app's downloads.
// While it runs it tells the registered downloaded-view of every finished download. When it starts
// it queues again, in VodDownloadManager, every unfinished record of DataSet that has no task
// (e.g. after a restart); paused ones stay paused.
package com.bokecc.vod.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {

    public interface OnUpdateDownloadedView {
        void updateDownloadedView(DownloadInfo info);
    }

    private static OnUpdateDownloadedView onUpdateDownloadedView;

    /**
     * The view told of finished downloads; null for none.
     */
    public static void setOnUpdateDownloadedView(OnUpdateDownloadedView view) {
        onUpdateDownloadedView = view;
    }

    private final VodDownloadManager.DownloadListener listener = new VodDownloadManager.DownloadListener() {
        @Override
        public void onChanged(DownloadOperator operator) {
            if (operator.getStatus() != DownloadOperator.FINISH) {
                return;
            }
            DownloadInfo info = DataSet.getDownloadInfo(operator.getVodDownloadBean().getVideoId());
            OnUpdateDownloadedView view = onUpdateDownloadedView;
            if (info != null && view != null) {
                view.updateDownloadedView(info);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // DataSet is reached first, so its own listener runs before this one and the record is
        // already marked finished when the view hears of it.
        requeueUnfinished();
        VodDownloadManager.getInstance().addDownloadListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requeueUnfinished();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        VodDownloadManager.getInstance().removeDownloadListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void requeueUnfinished() {
        VodDownloadManager manager = VodDownloadManager.getInstance();
        List<String> paused = new ArrayList<>();
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            if (info.getStatus() == DownloadOperator.FINISH || hasTask(manager, info.getVideoId())) {
                continue;
            }
            if (info.getStatus() == DownloadOperator.PAUSE) {
                paused.add(info.getVideoId());
            }
            ArrayList<DownloadConfig> configs = new ArrayList<>();
            configs.add(new DownloadConfig(null, null, info.getVideoId(), MultiUtils.getVerificationCode(),
                    info.getTitle(), 0, info.getDefinition(), info.getVideoCover(), info.getDownloadMode(), "", false));
            manager.insertBatchDownload(configs);
        }
        for (DownloadOperator operator : manager.getDownloadOperators()) {
            if (paused.contains(operator.getVodDownloadBean().getVideoId())) {
                manager.pauseDownload(operator);
            }
        }
    }

    private static boolean hasTask(VodDownloadManager manager, String videoId) {
        for (DownloadOperator operator : manager.getDownloadOperators()) {
            if (operator.getVodDownloadBean().getVideoId().equals(videoId)) {
                return true;
            }
        }
        return false;
    }
}
