/*
 * Drives DLNA screen projection and reports every outcome through DlnaEventListener. prepare binds
 * ProjectionUpnpService and registers a receiver for transport-state broadcasts. When the service
 * connects, the ProjectionManager singleton receives the service and a device manager, and device
 * search starts. Found devices collect in datas, and searchDevice runs a one-second countdown that
 * reports whether any device appeared. play, resume, pause, stop, seek and setVolume go through
 * ProjectionPlayControl. A successful fresh play starts a one-second poll that reports progress
 * and stops projection when no track duration arrives. destroy undoes prepare, so prepare has to
 * come first.
 */
package com.bokecc.livemodule.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.bokecc.projection.ProjectionBrowseRegistryListener;
import com.bokecc.projection.ProjectionControlCallback;
import com.bokecc.projection.ProjectionControlReceiveCallback;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionDeviceListChangedListener;
import com.bokecc.projection.ProjectionDeviceManager;
import com.bokecc.projection.ProjectionIDevice;
import com.bokecc.projection.ProjectionIResponse;
import com.bokecc.projection.ProjectionManager;
import com.bokecc.projection.ProjectionPlayControl;
import com.bokecc.projection.ProjectionPositionResponse;
import com.bokecc.projection.ProjectionUpnpService;
import com.bokecc.projection.ProjectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * 投屏控制类
 */
public class DLNAController {

    private static final String TAG = "DLNAController";
    private Context mContext;
    private boolean isBindService = false;
    // 投屏控制类
    private final ProjectionPlayControl projectionPlayControl = new ProjectionPlayControl();
    // 监听类
    private final ProjectionBrowseRegistryListener registryListener = new ProjectionBrowseRegistryListener();
    // 对外事件监听
    private DlnaEventListener dlnaEventListener;

    // --------------------------广播--------------------------
    private BroadcastReceiver mTransportStateBroadcastReceiver;
    // --------------------------投屏状态--------------------------
    private boolean isProjecting = false;//正在投屏
    /**
     * Set true only when a pause request succeeds and cleared when either play path succeeds;
     * isProjectingPaused exposes it.
     */
    private boolean isProjectingPause = false;//暂停投屏
    /**
     * Changed only by the playing, paused and stopped broadcasts and by projectionIsOver;
     * ProjectionTask uses it to gate its three-second duration check.
     */
    private boolean isPlaying = false;//正在播放

    /**
     * Read only when the control is in state 3 (stopped), where playProjection starts this URL
     * from scratch; in other states the renderer resumes whatever it already has.
     */
    private String playUrl;

    // --------------------------设备搜索--------------------------
    private int SEARCH_DEVICE_TIME = 30;// 设备搜索时间
    /**
     * A cancelled Timer cannot be rescheduled, so startSearchDeviceTimer builds a new Timer and
     * task for each search.
     */
    private Timer searchDeviceTimer;
    private SearchDeviceTask searchDeviceTask;
    /**
     * Devices seen so far; it is changed only inside handler posts, and its emptiness decides the
     * argument passed to onSearchEnd.
     */
    private List<ProjectionDevice> datas = new ArrayList<>();

    // --------------------------投屏进度--------------------------
    private Timer projectionTimer;
    private ProjectionTask projectionTask;
    private boolean isProjectionContinue = true;
    private boolean isGetProjectionVolume = true;
    private Integer volumeValue = 0;

    /**
     * Bound to the looper of the constructing thread, so the controller must be created on a
     * thread that has a Looper. Every post below runs there, which keeps the flags, datas and the
     * countdown on one thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected: ");
            if (dlnaEventListener != null) {
                dlnaEventListener.onServiceConnect();
            }

            // A failed cast or setup is caught and only printed, so no device search starts and no
            // device events will arrive.
            try {
                ProjectionUpnpService.LocalBinder binder = (ProjectionUpnpService.LocalBinder) service;
                ProjectionUpnpService upnpService = binder.getService();

                // The service and device manager must be set before searchDevices runs, because
                // the search goes through this shared singleton.
                ProjectionManager instance = ProjectionManager.getInstance();
                instance.setUpnpService(upnpService);
                instance.setDeviceManager(new ProjectionDeviceManager());
                instance.getRegistry().a(registryListener);
                instance.searchDevices();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "onServiceDisconnected: ");
            if (dlnaEventListener != null) {
                dlnaEventListener.onServiceDisConnect();
            }
            // Clearing the service on the singleton stops later calls from using a service that is
            // gone.
            ProjectionManager.getInstance().setUpnpService(null);
        }
    };

    /**
     * 构造方法
     *
     * @param context
     * @param dlnaEventListener
     */
    public DLNAController(Context context, DlnaEventListener dlnaEventListener) {
        mContext = context;
        this.dlnaEventListener = dlnaEventListener;

        // Device callbacks are posted to the handler, so datas and the listener are touched only
        // on the handler's thread.
        registryListener.setOnDeviceListChangedListener(new ProjectionDeviceListChangedListener() {
            @Override
            public void onDeviceAdded(final ProjectionIDevice device) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        datas.add((ProjectionDevice) device);
                        if (dlnaEventListener != null) {
                            dlnaEventListener.onDeviceAdded((ProjectionDevice) device);
                        }
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final ProjectionIDevice device) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal depends on the equals of the posted device matching the instance
                        // added earlier; if nothing matches, the list is unchanged.
                        datas.remove(device);
                        if (dlnaEventListener != null) {
                            dlnaEventListener.onDeviceRemoved((ProjectionDevice) device);
                        }
                    }
                });
            }
        });
    }


    /**
     * 绑定服务
     */
    private void bindService() {
        // With BIND_AUTO_CREATE the service is created if it is not running; onServiceConnected
        // fires later, not during this call.
        Intent bindService = new Intent(mContext, ProjectionUpnpService.class);
        mContext.bindService(bindService, serviceConnection, Context.BIND_AUTO_CREATE);
        isBindService = true;
    }

    /**
     * 取消定时器
     */
    private void cancelProjectionTimer() {
        // Timer.cancel and TimerTask.cancel are harmless when repeated, so the fields are left as
        // they are and this can run more than once.
        Log.i(TAG, "cancelProjectionTimer: ");
        if (projectionTimer != null) {
            projectionTimer.cancel();
        }
        if (projectionTask != null) {
            projectionTask.cancel();
        }
    }

    /**
     * 取消搜索定时器
     */
    private void cancelSearchDeviceTimer() {
        if (searchDeviceTimer != null) {
            searchDeviceTimer.cancel();
        }
        if (searchDeviceTask != null) {
            searchDeviceTask.cancel();
        }
    }

    /**
     * 修改音量
     *
     * @param isAdd
     */
    private void changeProjectionVolume(boolean isAdd) {
        // The phone's music-stream volume is scaled to 0–100 with integer division. For example, 7
        // of a maximum of 15 gives 7*100/15 = 46. If no AudioManager is available, 0 is sent.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int nowVolume = 0;
        if (audioManager != null) {
            nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            nowVolume = nowVolume * 100 / maxVolume;
        }

        projectionPlayControl.setVolume(nowVolume, new ProjectionControlCallback() {
            @Override
            public void success(ProjectionIResponse response) {
                if (dlnaEventListener != null) {
                    dlnaEventListener.onChangeVolume(true, volumeValue);
                }
            }

            @Override
            public void fail(ProjectionIResponse response) {
                if (dlnaEventListener != null) {
                    dlnaEventListener.onChangeVolume(false, volumeValue);
                }
            }
        });
    }

    /**
     * 暂停播放
     */
    private void pauseProjection() {
        // The pause state (2) is recorded only on success, so a failed pause leaves the stored
        // state and flags untouched.
        projectionPlayControl.pause(new ProjectionControlCallback() {
            @Override
            public void success(ProjectionIResponse response) {
                Log.i(TAG, "pauseProjection:success: ");
                isProjectingPause = true;
                // 2: 暂停
                projectionPlayControl.setCurrentState(2);
                if (dlnaEventListener != null) {
                    dlnaEventListener.onPause(true);
                }
            }

            @Override
            public void fail(ProjectionIResponse response) {
                Log.i(TAG, "pauseProjection:fail: ");
                if (dlnaEventListener != null) {
                    dlnaEventListener.onPause(false);
                }
            }
        });
    }

    /**
     * 播放到投屏设备
     */
    private void playProjection() {
        Log.i(TAG, "playProjection: ");
        //STOP(3)需要重新play,其他状态PAUSE可以直接继续
        if (projectionPlayControl.getCurrentState() == 3) {
            projectionPlayControl.playNew(playUrl, new ProjectionControlCallback() {
                @Override
                public void success(ProjectionIResponse response) {
                    Log.i(TAG, "playProjection:success: currentState == ProjectionDLANPlayState.STOP");
                    isProjecting = true;
                    isProjectingPause = false;
                    // 1: 播放中
                    projectionPlayControl.setCurrentState(1);
                    // These registrations and the timer start happen only after the renderer
                    // accepted the new URL, so a failed playNew starts no polling.
                    ProjectionManager.getInstance().registerAVTransport(mContext);
                    ProjectionManager.getInstance().registerRenderingControl(mContext);
                    startProjectionTimer();
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onStartPlay(true);
                    }
                }

                @Override
                public void fail(ProjectionIResponse response) {
                    Log.i(TAG, "playProjection:fail: currentState == ProjectionDLANPlayState.STOP");
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onStartPlay(false);
                    }
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onPlay(false);
                    }
                }
            });
        } else {
            projectionPlayControl.play(new ProjectionControlCallback() {
                @Override
                public void success(ProjectionIResponse response) {
                    Log.i(TAG, "playProjection:success: currentState != ProjectionDLANPlayState.STOP");
                    isProjectingPause = false;
                    isProjecting = true;
                    // 1: 播放中
                    projectionPlayControl.setCurrentState(1);
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onStartPlay(true);
                    }
                }

                @Override
                public void fail(ProjectionIResponse response) {
                    Log.i(TAG, "playProjection:fail: currentState != ProjectionDLANPlayState.STOP");
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onPlay(false);
                    }
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onPlay(false);
                    }
                }
            });
        }
    }

    /**
     * 投屏结束
     */
    private void projectionIsOver() {
        // Setting state 3 makes the next play or resume call playNew with playUrl. The timing
        // fields are reset so the zero-duration checks start fresh next time, and cancelling the
        // timer ends progress polling.
        Log.i(TAG, "projectionIsOver: ");
        // 3: 停止
        projectionPlayControl.setCurrentState(3);
        isPlaying = false;
        isProjecting = false;
        playingTime = 0;
        getMaxIsInvalid = false;
        getMaxIsInvalidTime = 0;
        cancelProjectionTimer();
    }

    /**
     * 投屏状态变化监听
     */
    private class TransportStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions that are registered but not matched below (transitioning, change_device,
            // play_complete, update_last_change) only reach these log lines.
            Log.i(TAG, "onReceive: ");
            String action = intent.getAction();
            Log.i(TAG, "onReceive: action:" + action);
            if ("com.bokecc.vod.action.playing".equals(action)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        // Marks when playback was reported, so ProjectionTask can wait three
                        // seconds before judging a zero duration.
                        playingTime = System.currentTimeMillis();
                        if (dlnaEventListener != null) {
                            dlnaEventListener.onPlay(true);
                        }
                    }
                });
            } else if ("com.bokecc.vod.action.paused_playback".equals(action)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = false;
                        if (dlnaEventListener != null) {
                            dlnaEventListener.onPause(true);
                        }
                    }
                });
            } else if ("com.bokecc.vod.action.stopped".equals(action)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = false;
                        playingTime = 0;
                        // Runs the shared cleanup before telling the listener, so isProjecting is
                        // already false when onStop(true) arrives.
                        projectionIsOver();
                        if (dlnaEventListener != null) {
                            dlnaEventListener.onStop(true);
                        }
                    }
                });
            } else if ("com.bokecc.vod.action.set_volume".equals(action)) {
                Log.i(TAG, "onReceive: ACTION_SET_VOLUME");
            }
        }
    }

    /**
     * 开始定时器
     */
    private void startProjectionTimer() {
        Log.i(TAG, "startProjectionTimer: ");
        // Cancelling first makes sure only one polling task runs, even when playNew succeeds more
        // than once.
        cancelProjectionTimer();

        projectionTimer = new Timer();
        projectionTask = new ProjectionTask();
        // The first position request goes out at once, then one every 1000 ms until
        // cancelProjectionTimer.
        projectionTimer.schedule(projectionTask, 0, 1000);//1s
    }

    /**
     * 投屏进度任务
     */
    class ProjectionTask extends TimerTask {
        @Override
        public void run() {
            // Each tick sends an asynchronous position request; only the receive callback carries
            // data, and its work is posted to the handler so the shared flags are read and written
            // on one thread.
            projectionPlayControl.getPositionInfo(new ProjectionControlReceiveCallback() {
                @Override
                public void success(ProjectionIResponse response) {
                    Log.i(TAG, "getPositionInfo:success");
                }

                @Override
                public void fail(ProjectionIResponse response) {
                    Log.i(TAG, "getPositionInfo:fail");
                }

                @Override
                public void receive(ProjectionIResponse response) {
                    Log.i(TAG, "ProjectionTask:getPositionInfo:receive: ");
                    final ProjectionPositionResponse response1 = (ProjectionPositionResponse) response;
                    final PositionInfo positionInfo = response1.getResponse();
                    final long trackDurationSeconds = positionInfo.f();
                    final long trackElapsedSeconds = positionInfo.g();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 播放中超过3秒仍拿不到总时长，视为投屏已结束
                            if (isPlaying && !isLive) {
                                // For example, if the playing broadcast came at t=0 and a tick at
                                // t=3.5 s still has duration 0, 3500 > 3000, so stopProjection is
                                // sent. Live streams skip this check.
                                if (System.currentTimeMillis() - playingTime > 3000 && trackDurationSeconds == 0) {
                                    stopProjection();
                                }
                            }

                            // 总时长持续10秒无效时停止投屏
                            if (!isLive) {
                                // The first zero-duration tick records a start time. Later zero
                                // ticks stop projection once more than 10 000 ms have passed,
                                // which is about the eleventh tick at one-second spacing. Any
                                // non-zero duration clears the marker.
                                if (!getMaxIsInvalid && trackDurationSeconds == 0) {
                                    getMaxIsInvalid = true;
                                    getMaxIsInvalidTime = System.currentTimeMillis();
                                } else if (getMaxIsInvalid && trackDurationSeconds == 0) {
                                    if (getMaxIsInvalidTime != 0) {
                                        if (System.currentTimeMillis() - getMaxIsInvalidTime > 10 * 1000) {
                                            getMaxIsInvalid = false;
                                            getMaxIsInvalidTime = 0;

                                            stopProjection();
                                        }
                                    }
                                } else {
                                    getMaxIsInvalid = false;
                                    getMaxIsInvalidTime = 0;
                                }
                            }

                            // Progress goes to the listener only for on-demand playback; live
                            // projection never receives onProgress.
                            if (!isLive) {
                                if (dlnaEventListener != null) {
                                    dlnaEventListener.onProgress(trackElapsedSeconds, trackDurationSeconds);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    private long playingTime = 0;
    private boolean getMaxIsInvalid = false;
    private long getMaxIsInvalidTime = 0;

    /**
     * 停止当前投屏
     */
    private void stopProjection() {
        // Success is posted to the handler so onStop(true) and the cleanup run on the handler's
        // thread. The fail branch calls the listener directly, without posting, and leaves all
        // state as it was.
        projectionPlayControl.stop(new ProjectionControlCallback() {
            @Override
            public void success(ProjectionIResponse response) {
                Log.i(TAG, "stopProjection:success: ");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dlnaEventListener != null) {
                            dlnaEventListener.onStop(true);
                        }
                        projectionIsOver();
                    }
                });
            }

            @Override
            public void fail(ProjectionIResponse response) {
                Log.i(TAG, "stopProjection:fail: ");
                if (dlnaEventListener != null) {
                    dlnaEventListener.onStop(false);
                }
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerReceivers() {
        // The receiver goes on mContext and stays registered until destroy unregisters it.
        Log.i(TAG, "registerReceivers: ");
        mTransportStateBroadcastReceiver = new TransportStateBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bokecc.vod.action.playing");
        intentFilter.addAction("com.bokecc.vod.action.paused_playback");
        intentFilter.addAction("com.bokecc.vod.action.stopped");
        intentFilter.addAction("com.bokecc.vod.action.transitioning");

        intentFilter.addAction("com.bokecc.vod.action.change_device");
        intentFilter.addAction("com.bokecc.vod.action.play_complete");
        intentFilter.addAction("com.bokecc.vod.action.update_last_change");

        mContext.registerReceiver(mTransportStateBroadcastReceiver, intentFilter);
    }

    /**
     * 开始搜索定时器
     */
    private void startSearchDeviceTimer() {
        // Cancelling first means a repeated searchDevice restarts the countdown instead of running
        // two ticking tasks.
        cancelSearchDeviceTimer();

        searchDeviceTimer = new Timer();
        searchDeviceTask = new SearchDeviceTask();
        searchDeviceTimer.schedule(searchDeviceTask, 0, 1000);
    }

    /**
     * 搜索设备任务
     */
    class SearchDeviceTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The countdown is decremented on the handler thread. searchDevice sets it to
                    // 30, so the 30th tick, about 29 s after the first, brings it to 0.
                    Log.i(TAG, "SearchDeviceTask:run: " + SEARCH_DEVICE_TIME);
                    SEARCH_DEVICE_TIME--;

                    // At zero the timer is cancelled and onSearchEnd(true) means no device was
                    // found, false means at least one is in datas.
                    if (SEARCH_DEVICE_TIME == 0) {
                        cancelSearchDeviceTimer();

                        if (datas.isEmpty()) {
                            if (dlnaEventListener != null) {
                                dlnaEventListener.onSearchEnd(true);
                            }
                        } else {
                            if (dlnaEventListener != null) {
                                dlnaEventListener.onSearchEnd(false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Projection is stopped only while isProjecting is true. The stop request is asynchronous,
        // so its outcome arrives after this method returns.
        Log.i(TAG, "destroy: ");
        if (isProjecting) {
            stop();
        }

        cancelSearchDeviceTimer();
        cancelProjectionTimer();

        // Timers are cancelled before the handler is cleared, so queued device, broadcast and
        // progress posts are dropped after both timers have been cancelled.
        handler.removeCallbacksAndMessages(null);

        isBindService = false;
        if (mTransportStateBroadcastReceiver != null) {
            mContext.unregisterReceiver(mTransportStateBroadcastReceiver);
        }
        // unbindService needs an earlier prepare on the same controller, since this call is made
        // whether or not the service was bound.
        mContext.unbindService(serviceConnection);
    }

    /**
     * 是否在投屏中
     */
    public boolean isProjecting() {
        return isProjecting;
    }

    /**
     * 是否处于投屏暂停状态
     */
    public boolean isProjectingPaused() {
        return isProjectingPause;
    }

    /**
     * 暂停
     */
    public void pause() {
        Log.i(TAG, "pause: ");
        pauseProjection();
    }

    /**
     * 播放新的媒体
     *
     * @param url
     */
    public void play(String url) {
        // The URL is stored before playProjection, but it takes effect only when the control is in
        // state 3; otherwise the renderer resumes its current media.
        playUrl = url;
        Log.i(TAG, "play: " + url);
        playProjection();
    }

    /**
     * 准备投屏
     */
    public void prepare() {
        Log.i(TAG, "prepare: ");
        // Binding comes first, then the broadcast receiver; both are undone in destroy.
        bindService();
        registerReceivers();
    }


    /**
     * 继续播放
     */
    public void resume() {
        Log.i(TAG, "resume: ");
        // Shares the play path without changing playUrl, so from state 3 it restarts the last URL
        // given to play.
        playProjection();
    }

    /**
     * 搜索设备
     */
    public void searchDevice() {
        // Resetting to 30 gives each search a fresh countdown of about 30 seconds, even if an
        // earlier one was cut short.
        SEARCH_DEVICE_TIME = 30;
        startSearchDeviceTimer();
    }

    /**
     * 跳播
     *
     * @param position
     */
    public void seek(final long position) {
        // Seeks are ignored while not projecting; no listener call is made in that case. The
        // position is narrowed to int, so values outside the int range wrap.
        if (isProjecting) {
            projectionPlayControl.seek((int) position, new ProjectionControlCallback() {
                @Override
                public void success(ProjectionIResponse response) {
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onSeeked(true);
                    }
                }

                @Override
                public void fail(ProjectionIResponse response) {
                    if (dlnaEventListener != null) {
                        dlnaEventListener.onSeeked(false);
                    }
                }
            });
        }
    }

    /**
     * 选择设备
     *
     * @param projectionDevice
     */
    public void selectDevice(ProjectionDevice projectionDevice) {
        // The device is recorded as selected even when ProjectionUtils.isNull reports its wrapped
        // device as null. In that case the search timer keeps running; otherwise the search
        // countdown ends here without onSearchEnd.
        ProjectionManager.getInstance().setSelectedDevice(projectionDevice);
        if (ProjectionUtils.isNull(projectionDevice.getDevice())) {
            return;
        }
        cancelSearchDeviceTimer();
    }

    /**
     * When true, ProjectionTask skips both zero-duration stop checks and the onProgress report.
     */
    private boolean isLive = false;

    /**
     * 设置是否是直播
     *
     * @param isLive true：直播；false：点播
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * 设置音量
     */
    public void setVolume(boolean isAdd) {
        Log.i(TAG, "setVolume: " + (isAdd ? "add" : "sub"));
        // The request always sends the phone's current music volume as a percentage, computed in
        // changeProjectionVolume.
        changeProjectionVolume(isAdd);
    }

    /**
     * 停止结束
     */
    public void stop() {
        Log.i(TAG, "stop: ");
        // Sends the stop request; the reset of state to 3 and the timer cancel happen only if the
        // renderer confirms.
        stopProjection();
    }

    /**
     * 停止搜索设备
     */
    public void stopSearch() {
        // Ends the countdown early without calling onSearchEnd.
        cancelSearchDeviceTimer();
    }

    /**
     * DLNA事件监听
     */
    public interface DlnaEventListener {

        void onServiceConnect();

        void onServiceDisConnect();

        void onDeviceAdded(ProjectionDevice projectionDevice);

        void onDeviceRemoved(ProjectionDevice projectionDevice);

        void onSearchEnd(boolean empty);

        void onStartPlay(boolean result);

        void onPlay(boolean result);

        void onPause(boolean result);

        void onStop(boolean result);

        void onProgress(long elapsedSeconds, long totalSeconds);

        void onSeeked(boolean result);

        void onChangeVolume(boolean result, int volume);
    }
}
