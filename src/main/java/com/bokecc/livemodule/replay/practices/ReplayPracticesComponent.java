/*
 * Drives replay-time practice (quiz) popups from the playback position. Once the replay core
 * handler delivers the practice list, a one-second Timer samples the player position and posts
 * handleReplayPractice to the UI thread. Each tick first works out which practice covers the
 * current second (reconcileCurrentPractice, resolvePracticeIndexByTime). It then shows the answer
 * popup, shows the portrait or landscape statistics popup, or closes everything, based on that
 * practice's record, stop and close times. Per-window flags remember minimize, submit and
 * statistics-close actions so later ticks don't reopen what the user dismissed; onBackSeek feeds
 * backward seeks into the same reconciliation, and onDestory stops the timer.
 */
package com.bokecc.livemodule.replay.practices;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.bokecc.livemodule.base.BaseReplayRoomLayout;
import com.bokecc.livemodule.live.DWLiveCoreHandler;
import com.bokecc.livemodule.live.function.practice.PracticeConfig;
import com.bokecc.livemodule.live.function.practice.PracticeHandler;
import com.bokecc.livemodule.live.function.practice.PracticeListener;
import com.bokecc.livemodule.replay.DWReplayCoreHandler;
import com.bokecc.livemodule.replay.DWReplayPracticesListener;
import com.bokecc.livemodule.utils.TimeUtil;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 回放练习逻辑处理组件
 */
public class ReplayPracticesComponent implements BaseReplayRoomLayout.SeekListener {
    /**
     * Shared by all instances; only showPractice uses it, to format the derived publish time.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * 父控件
     */
    private View rootView;
    /**
     * 练习处理器
     */
    private PracticeHandler practiceHandler;
    /**
     * Host callback for showing and hiding the minimized practice entry; onDestory sets it to
     * null, and hideMinimizeView checks for that.
     */
    private DWReplayPracticesComponentListener replayPracticesListener;
    /**
     * Portrait statistics popup; showStatis picks this one or the landscape one by the orientation
     * at show time.
     */
    private ReplayPracticeStatisPopup replayPracticeStatisPopup;
    /**
     * Landscape counterpart; closeStatisPopup dismisses whichever of the two is showing.
     */
    private ReplayPracticeStatisLandPopup replayPracticeStatisLandPopup;
    /**
     * 练习列表
     */
    private ArrayList<ReplayPracticeInfo> practiceMsgs;
    /**
     * Created by startTimerTask and cancelled and cleared by stopTimerTask, together with the
     * task.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Playback second handled by the previous tick; reconcileCurrentPractice treats a smaller new
     * time as a backward jump, but only while this is above 0.
     */
    int lastChatTime = 0;
    /**
     * isMinimized is true while the minimized entry is shown; the other two track which popup is
     * currently up.
     */
    private boolean isMinimized, isPracticeShowing, isStatisShowing;
    /**
     * Practice and selections saved on minimize, so onPractice can reopen the popup in the same
     * state.
     */
    private PracticeConfig practiceConfig;
    /**
     * Index into practiceMsgs of the practice resolved for the current time, or -1 when none.
     */
    private int currentPos = -1;
    /**
     * Index, start second and window end second of the practice whose window state is being
     * tracked; -1 means none.
     */
    private int activePracticeIndex = -1;
    private int activePracticeStartTime = -1;
    private int activePracticeEndTime = -1;
    /**
     * Second from the last onBackSeek; every reconcileCurrentPractice call resets it to -1.
     */
    private int pendingSeekTime = -1;
    /**
     * One-shot flag consumed by the next reconcileCurrentPractice call.
     */
    private boolean isSeekingBack;
    /**
     * When set, the next tick at or after the stop time shows statistics with
     * pendingStatisRemainTimeMs, or with the value computed from the current time if that is 0.
     */
    private boolean shouldShowStatisOnNextEntry;
    private long pendingStatisRemainTimeMs;
    /**
     * Makes the next tick clear the stored submitted answer for the current practice.
     */
    private boolean shouldClearPracticeSubmitResult;
    /**
     * Per-window flags; resetWindowState clears all of them, and handleReplayPractice reads them
     * to avoid reopening popups the user acted on.
     */
    private boolean isInPracticeWindow;
    private boolean isManualClosingStatis;
    private boolean isSubmittedInWindow;
    private boolean isPracticeMinimizedInWindow;
    private boolean isStatisClosedInWindow;
    /**
     * Both popup variants route a user close to onStatisClosedByUser.
     */
    private final ReplayPracticeStatisPopup.OnCloseListener statisCloseListener = new ReplayPracticeStatisPopup.OnCloseListener() {
        @Override
        public void onClose() {
            onStatisClosedByUser();
        }
    };
    private final ReplayPracticeStatisLandPopup.OnCloseListener statisLandCloseListener = new ReplayPracticeStatisLandPopup.OnCloseListener() {
        @Override
        public void onClose() {
            onStatisClosedByUser();
        }
    };
    /**
     * 练习监听
     */
    private PracticeListener practiceListener = new PracticeListener() {
        // Reuses one PracticeConfig and overwrites it with the latest selection, so onPractice
        // restores exactly what was on screen.
        @Override
        public void onMinimize(PracticeInfo practiceInfo, int voteType, int num, List<Integer> selectIndexs) {
            if (null == practiceConfig) {
                practiceConfig = new PracticeConfig();
            }
            practiceConfig.setPracticeInfo(practiceInfo);
            practiceConfig.setVoteType(voteType);
            practiceConfig.setSelectIndex(num);
            practiceConfig.setSelectIndexs(selectIndexs);
            isMinimized = true;
            isPracticeShowing = false;
            // Stops later ticks in the practicing window from reopening the full answer popup.
            isPracticeMinimizedInWindow = true;
            // The host is told to show the minimized entry before the answer popup is closed.
            replayPracticesListener.onMinimize();
            closePracticePopup();
        }

        @Override
        public void onSubmit(String part, final ArrayList<Integer> selectIndexes) {
            // A submit with no resolved practice is ignored, leaving every flag as it was.
            if (practiceMsgs == null || practiceMsgs.isEmpty() || currentPos < 0 || currentPos >= practiceMsgs.size()) {
                return;
            }
            // Marking the submit makes later ticks in the practicing window return early, and
            // clearing the close flag lets statistics show.
            isSubmittedInWindow = true;
            isPracticeMinimizedInWindow = false;
            isStatisClosedInWindow = false;
            final ReplayPracticeInfo replayPracticeInfo = practiceMsgs.get(currentPos);
            closePracticePopup();
            hideMinimizeView();
            if (!activity.isFinishing() && !activity.isDestroyed())
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value passed is the elapsed time since the record time at the
                        // player's current position; for example, position 125 s and record 100 s
                        // give 25000 ms.
                        showStatis(replayPracticeInfo, getReplayPracticeRemainTimeMs(replayPracticeInfo.getReplayPracticeInfoBase()));
                    }
                });
        }
    };

    /**
     * Builds the handler and both popups and registers for the practice list; each delivery
     * replaces the list and restarts the timer. Without a core handler no list arrives and the
     * timer never starts.
     */
    public ReplayPracticesComponent(Activity activity, View rootView, DWReplayPracticesComponentListener replayPracticesListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.replayPracticesListener = replayPracticesListener;
        practiceHandler = new PracticeHandler();
        practiceHandler.initPractice(activity);
        replayPracticeStatisPopup = new ReplayPracticeStatisPopup(activity);
        replayPracticeStatisLandPopup = new ReplayPracticeStatisLandPopup(activity);
        DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
        if (replayCoreHandler != null) {
            replayCoreHandler.setReplayPracticesListener(new DWReplayPracticesListener() {
                @Override
                public void onPractices(ArrayList<ReplayPracticeInfo> practices) {
                    ReplayPracticesComponent.this.practiceMsgs = practices;
                    startTimerTask();
                }
            });
        }
    }

    /**
     * 方法描述：释放资源
     */
    public void onDestory() {
        // The timer is stopped first so that no tick can post new popups after the dismissals.
        stopTimerTask();
        if (replayPracticeStatisPopup != null && replayPracticeStatisPopup.isShowing()) {
            replayPracticeStatisPopup.dismiss();
        }
        if (replayPracticeStatisLandPopup != null && replayPracticeStatisLandPopup.isShowing()) {
            replayPracticeStatisLandPopup.dismiss();
        }
        practiceListener = null;
        replayPracticesListener = null;
    }

    /**
     * Converts milliseconds to seconds by truncation (65999 ms gives 65) and marks the jump as
     * backward. Because reconcileCurrentPractice sets pendingSeekTime to -1 in every branch,
     * lastChatTime ends as -1, which switches off the time < lastChatTime check on the next tick.
     */
    @Override
    public void onBackSeek(long currentPlayPosition) {
        int seekTime = (int) (currentPlayPosition / 1000);
        pendingSeekTime = seekTime;
        isSeekingBack = true;
        reconcileCurrentPractice(seekTime);
        lastChatTime = pendingSeekTime;
    }

    /**
     * Closes both popups and the minimized entry. When keepWindowState is true the window flags
     * are reset, and isSubmittedInWindow survives only if keepSubmittedState is also true; every
     * caller here passes false for it.
     */
    private void closeAllPopups(boolean keepWindowState, boolean keepSubmittedState) {
        closePracticePopup();
        closeStatisPopup(false);
        if (isMinimized) {
            hideMinimizeView();
        }
        if (keepWindowState) {
            boolean submitted = keepSubmittedState && isSubmittedInWindow;
            resetWindowState();
            isSubmittedInWindow = submitted;
        }
    }

    private void closePracticePopup() {
        // Closing goes through the practice handler with an empty string argument.
        practiceHandler.onPracticeClose("");
        isPracticeShowing = false;
    }

    /**
     * isManualClosingStatis is set before dismissing so onStatisClosedByUser can skip its
     * clean-up; if nothing was showing it is cleared again, so a later user close is not ignored.
     */
    private void closeStatisPopup(boolean isManualClose) {
        isManualClosingStatis = isManualClose;
        boolean closed = false;
        if (replayPracticeStatisPopup != null && replayPracticeStatisPopup.isShowing()) {
            replayPracticeStatisPopup.dismiss();
            closed = true;
        }
        if (replayPracticeStatisLandPopup != null && replayPracticeStatisLandPopup.isShowing()) {
            replayPracticeStatisLandPopup.dismiss();
            closed = true;
        }
        if (!closed) {
            isManualClosingStatis = false;
        }
        isStatisShowing = false;
    }

    /**
     * A missing base or a close time of 0 or less gives Integer.MAX_VALUE, so the statistics
     * window stays open with no end; for example, stop 160 and close 0 keep statistics from 160 s
     * onward.
     */
    private int getPracticeWindowEndTime(ReplayPracticeInfo.ReplayPracticeInfoBase base) {
        if (base == null) {
            return Integer.MAX_VALUE;
        }
        int closeRecordTime = base.getCloseRecordTime();
        return closeRecordTime > 0 ? closeRecordTime : Integer.MAX_VALUE;
    }

    private boolean isPortrait() {
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A user close clears the stored answer for the current practice, so a later showStatis finds
     * no result and shows the full practice duration. Inside a window it also sets
     * isStatisClosedInWindow, so ticks don't reopen the popup.
     */
    private void onStatisClosedByUser() {
        isStatisShowing = false;
        if (isManualClosingStatis) {
            return;
        }
        if (currentPos >= 0 && currentPos < practiceMsgs.size()) {
            ReplayPracticeInfo currentInfo = practiceMsgs.get(currentPos);
            ReplayPracticeInfo.ReplayPracticeInfoBase base = currentInfo.getReplayPracticeInfoBase();
            if (base != null) {
                DWLiveCoreHandler.getInstance().clearPracticeResult(base.getId());
            }
        }
        if (isInPracticeWindow) {
            isStatisClosedInWindow = true;
        }
    }

    /**
     * 开启timer，时间间隔1秒
     */
    private void startTimerTask() {
        // Cancelling first keeps a single timer running when the practice list is delivered again.
        stopTimerTask();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
                if (replayCoreHandler != null && replayCoreHandler.getPlayer() != null) {
                    if (practiceMsgs != null && !practiceMsgs.isEmpty()) {
                        DWReplayPlayer player = replayCoreHandler.getPlayer();
                        if (player != null && player.isPlaying()) {
                            // Rounds to the nearest second (1499 ms gives 1, 1500 ms gives 2),
                            // unlike onBackSeek, which truncates.
                            final int timeSec = Math.round(player.getCurrentPosition() / 1000f);
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleReplayPractice(timeSec);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        };

        // A fresh Timer each start; the first tick runs at once, then once per second until
        // stopTimerTask.
        timer = new Timer();
        // Runs on the Timer thread; each tick's practice handling, popups included, is posted with
        // runOnUiThread.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 回放练习处理
     *
     * @param time 当前回放时间
     */
    private void handleReplayPractice(int time) {
        // Reconciling first makes currentPos and the window flags match the new time before any
        // popup decision is made.
        reconcileCurrentPractice(time);
        if (currentPos < 0 || currentPos >= practiceMsgs.size()) {
            closeAllPopups(false, false);
            lastChatTime = time;
            return;
        }

        final ReplayPracticeInfo replayPracticeInfo = practiceMsgs.get(currentPos);
        ReplayPracticeInfo.ReplayPracticeInfoBase base = replayPracticeInfo.getReplayPracticeInfoBase();
        if (base == null) {
            closeAllPopups(false, false);
            lastChatTime = time;
            return;
        }
        final int recordTime = base.getRecordTime();
        final int stopRecordTime = base.getStopRecordTime();
        final int closeRecordTime = getPracticeWindowEndTime(base);

        // Practicing is [record, stop) and statistics is [stop, windowEnd); with record 100, stop
        // 160 and close 200, time 130 practices, 170 shows statistics and 200 is outside both.
        boolean inPracticingWindow = time >= recordTime && time < stopRecordTime;
        boolean inStatWindow = time >= stopRecordTime && time < closeRecordTime;

        // 清除练习提交结果
        if (shouldClearPracticeSubmitResult) {
            // Clears the stored answer so the practice can be answered again after a backward
            // seek.
            DWLiveCoreHandler.getInstance().clearPracticeResult(base.getId());
            shouldClearPracticeSubmitResult = false;
        }

        // A pending statistics display is checked before the windows, so it shows once time
        // reaches the stop time, even past the close time.
        if (shouldShowStatisOnNextEntry && time >= stopRecordTime) {
            shouldShowStatisOnNextEntry = false;
            isStatisClosedInWindow = false;
            long initRemainTime = pendingStatisRemainTimeMs > 0 ? pendingStatisRemainTimeMs : getReplayPracticeRemainTimeMs(base, time);
            showStatis(replayPracticeInfo, initRemainTime);
            pendingStatisRemainTimeMs = 0;
            lastChatTime = time;
            return;
        }
        // In the statistics window the answer popup and minimized entry are removed, and
        // statistics open unless the user closed them or they are already showing.
        if (inStatWindow) {
            isInPracticeWindow = true;
            if (isPracticeShowing) {
                closePracticePopup();
            }
            if (isMinimized) {
                isPracticeMinimizedInWindow = false;
                hideMinimizeView();
            }
            if (!isStatisClosedInWindow && !isStatisShowing) {
                // Elapsed time since the record time, for example time 170 and record 100 give
                // 70000 ms; showStatis replaces it with the full duration when no answer is
                // stored.
                final long remainTimeMs = getReplayPracticeRemainTimeMs(base, time);
                // The tick already runs on the UI thread, so runOnUiThread executes this at once
                // rather than queuing it.
                if (!activity.isFinishing() && !activity.isDestroyed())
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showStatis(replayPracticeInfo, remainTimeMs);
                        }
                    });
            }
            lastChatTime = time;
            return;
        }
        if (inPracticingWindow) {
            isInPracticeWindow = true;
            // After a submit nothing more happens in the practicing window; the statistics appear
            // at stop time.
            if (isSubmittedInWindow) {
                lastChatTime = time;
                return;
            }
            // Clearing this lets statistics reappear when playback next reaches the statistics
            // window.
            isStatisClosedInWindow = false;
            if (isStatisShowing) {
                closeStatisPopup(false);
            }
            if (!isPracticeMinimizedInWindow && !isPracticeShowing && !activity.isFinishing() && !activity.isDestroyed())
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flags are checked again inside the Runnable, before the popup is
                        // built.
                        if (isPracticeMinimizedInWindow || isPracticeShowing || isSubmittedInWindow) {
                            return;
                        }
                        showPractice(base, time);
                    }
                });
            lastChatTime = time;
            return;
        }
        // Outside both windows everything is closed; window state is reset only once time has
        // passed the tracked practice's close time.
        closeAllPopups(false, false);
        if (activePracticeIndex == currentPos && time >= closeRecordTime) {
            resetWindowState();
            activePracticeIndex = -1;
            activePracticeStartTime = -1;
            activePracticeEndTime = -1;
        }
        lastChatTime = time;
    }

    /**
     * Handles three cases: no practice covers the time, the same practice as before, or a switch
     * to a different one. A move is backward when onBackSeek flagged it or when the time dropped
     * since the last tick (for example 200 then 150).
     */
    private void reconcileCurrentPractice(int time) {
        int resolvedPos = resolvePracticeIndexByTime(time);
        boolean seekBackward = isSeekingBack || (lastChatTime > 0 && time < lastChatTime);
        isSeekingBack = false;
        if (resolvedPos < 0) {
            if (currentPos >= 0) {
                // Popups and window state are cleared only when leaving a practice, not on every
                // tick without one.
                closeAllPopups(true, false);
            }
            currentPos = -1;
            activePracticeIndex = -1;
            activePracticeStartTime = -1;
            activePracticeEndTime = -1;
        } else if (resolvedPos == currentPos) {
            // The first tick on an already current practice caches its start and end seconds.
            if (activePracticeIndex != currentPos) {
                ReplayPracticeInfo.ReplayPracticeInfoBase base = practiceMsgs.get(currentPos).getReplayPracticeInfoBase();
                activePracticeIndex = currentPos;
                activePracticeStartTime = base == null ? -1 : base.getRecordTime();
                activePracticeEndTime = base == null ? -1 : getPracticeWindowEndTime(base);
            }
            // A backward seek to before the tracked start closes everything and schedules the
            // stored answer to be cleared on the next tick.
            if (seekBackward && pendingSeekTime >= 0 && activePracticeStartTime >= 0 && pendingSeekTime < activePracticeStartTime) {
                closeAllPopups(true, false);
                shouldClearPracticeSubmitResult = true;
            }
            pendingSeekTime = -1;
            return;
        } else {
            // Switching practices discards all popups, window flags and pending work belonging to
            // the old practice.
            closeAllPopups(true, false);
            currentPos = resolvedPos;
            ReplayPracticeInfo.ReplayPracticeInfoBase base = practiceMsgs.get(currentPos).getReplayPracticeInfoBase();
            activePracticeIndex = currentPos;
            activePracticeStartTime = base == null ? -1 : base.getRecordTime();
            activePracticeEndTime = base == null ? -1 : getPracticeWindowEndTime(base);
            shouldShowStatisOnNextEntry = false;
            pendingStatisRemainTimeMs = 0;
            shouldClearPracticeSubmitResult = false;
        }
        pendingSeekTime = -1;
    }

    private void resetWindowState() {
        shouldShowStatisOnNextEntry = false;
        pendingStatisRemainTimeMs = 0;
        shouldClearPracticeSubmitResult = false;
        isInPracticeWindow = false;
        isPracticeMinimizedInWindow = false;
        isStatisClosedInWindow = false;
        isSubmittedInWindow = false;
    }

    /**
     * Scans in list order and stops at the first practice starting after the time. It returns the
     * first started practice whose window still covers the time, otherwise the last started one;
     * entries without a base are skipped. With A(10,20,30) and B(50,60,0): time 5 gives -1, 35
     * gives A, 55 gives B.
     */
    private int resolvePracticeIndexByTime(int time) {
        if (practiceMsgs == null || practiceMsgs.isEmpty()) {
            return -1;
        }
        int resolvedPos = -1;
        for (int i = 0; i < practiceMsgs.size(); i++) {
            ReplayPracticeInfo practiceInfo = practiceMsgs.get(i);
            if (practiceInfo == null || practiceInfo.getReplayPracticeInfoBase() == null) {
                continue;
            }
            ReplayPracticeInfo.ReplayPracticeInfoBase base = practiceInfo.getReplayPracticeInfoBase();
            int recordTime = base.getRecordTime();
            int stopRecordTime = base.getStopRecordTime();
            int closeRecordTime = getPracticeWindowEndTime(base);
            if (time >= recordTime) {
                resolvedPos = i;
                if (time < stopRecordTime || time < closeRecordTime) {
                    return resolvedPos;
                }
            } else {
                break;
            }
        }
        return resolvedPos;
    }

    /**
     * Uses the player position rounded to seconds; without a player it falls back to the stop
     * time.
     */
    private long getReplayPracticeRemainTimeMs(ReplayPracticeInfo.ReplayPracticeInfoBase base) {
        DWReplayCoreHandler replayCoreHandler = DWReplayCoreHandler.getInstance();
        DWReplayPlayer player = replayCoreHandler == null ? null : replayCoreHandler.getPlayer();
        int currentTime = player == null ? base.getStopRecordTime() : Math.round(player.getCurrentPosition() / 1000f);
        return getReplayPracticeRemainTimeMs(base, currentTime);
    }

    /**
     * Clamped at 0, so a current time before the record time (95 against 100) gives 0 ms.
     */
    private long getReplayPracticeRemainTimeMs(ReplayPracticeInfo.ReplayPracticeInfoBase base, int currentTime) {
        final int practiceTotalTime = Math.max(currentTime - base.getRecordTime(), 0);
        return practiceTotalTime * 1000L;
    }

    /**
     * The flag is cleared at once; the host is notified directly on the main thread, or through a
     * posted Runnable that checks the listener again.
     */
    private void hideMinimizeView() {
        isMinimized = false;
        if (replayPracticesListener != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                replayPracticesListener.onMinimizeDismiss();
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (replayPracticesListener != null) {
                            replayPracticesListener.onMinimizeDismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts the replay record into the live PracticeInfo the handler expects, with status 1.
     * The publish time is now minus the elapsed seconds: time 130 with record 100 gives a
     * wall-clock time 30 s ago. The server time field receives the stop second.
     */
    private void showPractice(ReplayPracticeInfo.ReplayPracticeInfoBase base, int time) {
        PracticeInfo practiceInfo = new PracticeInfo();
        practiceInfo.setId(base.getId());
        practiceInfo.setType(base.getType());
        practiceInfo.setStatus(1);
        final long second = time - base.getRecordTime();
        final String startTime = sdf.format(new Date(System.currentTimeMillis() - second * 1000));
        practiceInfo.setPublishTime(startTime);
        practiceInfo.setServerTime(base.getStopRecordTime());
        practiceInfo.setIsExist(1);
        List<ReplayPracticeInfo.ReplayPracticeInfoBase.Option> practiceSubOptions = base.getOptions();
        ArrayList<PracticeInfo.Option> options = new ArrayList<>();
        for (int i = 0; i < practiceSubOptions.size(); i++) {
            ReplayPracticeInfo.ReplayPracticeInfoBase.Option practiceSubOption = practiceSubOptions.get(i);
            PracticeInfo.Option option = new PracticeInfo.Option(practiceSubOption.getId(), practiceSubOption.getIndex());
            options.add(option);
        }
        practiceInfo.setOptions(options);
        isPracticeShowing = true;
        practiceHandler.startPractice(rootView, practiceInfo, practiceListener);
    }

    /**
     * Does nothing, and leaves isStatisShowing unchanged, when the practice has no statistics.
     * With no stored answer, the time shown is the full practice length: record 100 and stop 160
     * give 60000 ms. The popup is shown only if it is not already up, and its content and time
     * text are refreshed either way.
     */
    private void showStatis(ReplayPracticeInfo replayPracticeInfo, long remainTimeMs) {
        PracticeStatisInfo practiceStatisInfo = replayPracticeInfo.getStatisInfo();
        if (practiceStatisInfo == null) {
            return;
        }
        final ReplayPracticeInfo.ReplayPracticeInfoBase replyChatInfoBase = replayPracticeInfo.getReplayPracticeInfoBase();
        practiceStatisInfo.setId(replyChatInfoBase.getId());
        practiceStatisInfo.setType(replyChatInfoBase.getType());
        practiceStatisInfo.setStatus(2);
        ArrayList<Integer> result = DWLiveCoreHandler.getInstance().getPracticeResult(replyChatInfoBase.getId());
        long showRemainTimeMs = remainTimeMs;
        if (result == null || result.isEmpty()) {
            showRemainTimeMs = Math.max(replyChatInfoBase.getStopRecordTime() - replyChatInfoBase.getRecordTime(), 0) * 1000L;
        }
        closePracticePopup();
        isStatisShowing = true;
        if (isPortrait()) {
            if (!replayPracticeStatisPopup.isShowing()) {
                replayPracticeStatisPopup.show(rootView, statisCloseListener);
            }
            replayPracticeStatisPopup.showPracticeStatis(practiceStatisInfo);
            replayPracticeStatisPopup.setText(TimeUtil.getFormatTime(showRemainTimeMs));
        } else {
            if (!replayPracticeStatisLandPopup.isShowing()) {
                replayPracticeStatisLandPopup.show(rootView, statisLandCloseListener);
            }
            replayPracticeStatisLandPopup.showPracticeStatis(practiceStatisInfo);
            replayPracticeStatisLandPopup.setText(TimeUtil.getFormatTime(showRemainTimeMs));
        }
    }

    /**
     * 重新打开最小化的练习
     */
    public void onPractice() {
        // No-op until onMinimize has saved a configuration; otherwise it reopens the popup with
        // the saved selections.
        if (practiceConfig != null) {
            isMinimized = false;
            isPracticeShowing = true;
            practiceHandler.startPractice(rootView, practiceConfig, practiceListener);
        }
    }

    /**
     * 停止计时器
     */
    private void stopTimerTask() {
        // Cancels the task and the timer and clears both, so a second call does nothing.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
