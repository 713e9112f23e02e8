/*
 * initVU reads the extras, builds the playlist and sets up the controls. initDU then picks the
 * player, and both players call onPrepared, which sizes the seek bar, applies the start position
 * and starts playback. While the video plays, a one-second ticker refreshes the position. Watching
 * time builds up from start and pause into watchedMs and playingSince. reportWatched sends it on a
 * playlist switch and in onPause. Collecting goes through CollectCoursePresenter, whose replies
 * come back through onCollectResult, onVideoRecordResult and onRequestError.
 */
package com.nortetia.jy.activity.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.presenter.study.CollectCoursePresenter;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放页. Shows the course title and the playlist (videoDatas; a tap switches the video), plays the
 * chosen video, collects or uncollects it and reports the time watched. 下载 opens the download
 * picker (DownloadActivity) on the playlist.
 * A downloaded video (isLocalPlay) plays from its file, path/<videoTitle><format>, with Android's
 * VideoView; an online video id goes to the CC VOD player. Extras: videoId, videoTitle, title, cid
 * (lesson id), sid (course id), type, time (start position in seconds), is_coll, videoDatas,
 * isLocalPlay, path, format.
 */
public class NewSpeedPlayActivity extends BaseActivity {

    private static final String TAG = "NewSpeedPlayActivity";
    /**
     * The CC account the online videos belong to (as in DownloadController).
     */
    private static final String CC_USER_ID = "YOUR_USER_ID";
    private static final String CC_API_KEY = "YOUR_API_KEY";

    private TextView titleText;
    private TextView videoTitleText;
    private TextView positionText;
    private TextView pauseButton;
    private TextView collectButton;
    private SeekBar seekBar;
    private VideoView videoView;
    private View onlineView;
    private ListView playList;

    /**
     * Bound to the main looper, so the ticker runs on the UI thread and may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CollectCoursePresenter presenter;
    private DWMediaPlayer onlinePlayer;
    private ArrayList<HuodeVideoInfo> videoDatas;
    private boolean isLocalPlay;
    /**
     * Stays -1 when the opened video has no entry in the playlist. Then nothing is highlighted and
     * setCollected does not touch any entry.
     */
    private int current = -1;
    private String videoId;
    private String videoTitle;
    private String cid;
    private String sid;
    /**
     * Passed back unchanged in the collect and study-record requests.
     */
    private int type;
    private boolean collected;
    /**
     * Where the video starts, in milliseconds; applied once it is prepared.
     */
    private int startPosition;
    /**
     * False until the current video reports it is ready. Seeking and pausing are ignored while
     * false, and getPosition then returns startPosition.
     */
    private boolean prepared;
    /**
     * Milliseconds watched since the last report, and when the current stretch began (0 while
     * not playing).
     */
    private long watchedMs;
    /**
     * Elapsed-realtime stamp, so device clock changes do not alter the measured watching time.
     */
    private long playingSince;

    /**
     * Posted by startPlaying and removed by stopCounting. It refreshes the position once a second
     * only while a stretch of playback is running.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showPosition();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initVU() {
        titleText = findViewById(R.id.speed_play_title);
        videoTitleText = findViewById(R.id.speed_play_video_title);
        positionText = findViewById(R.id.speed_play_position);
        pauseButton = findViewById(R.id.speed_play_pause);
        collectButton = findViewById(R.id.speed_play_collect);
        seekBar = findViewById(R.id.speed_play_seek);
        videoView = findViewById(R.id.speed_play_video);
        onlineView = findViewById(R.id.speed_play_online);
        playList = findViewById(R.id.speed_play_list);

        Intent intent = getIntent();
        isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        videoId = intent.getStringExtra("videoId");
        videoTitle = intent.getStringExtra("videoTitle");
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        type = intent.getIntExtra("type", 0);
        collected = intent.getBooleanExtra("is_coll", false);
        // The extra is in seconds. Example: time = 75 gives a start of 75,000 ms.
        startPosition = intent.getIntExtra("time", 0) * 1000;
        videoDatas = intent.getParcelableArrayListExtra("videoDatas");
        // A missing list becomes empty, so the later size and index code needs no null checks.
        if (videoDatas == null) {
            videoDatas = new ArrayList<>();
        }
        String title = intent.getStringExtra("title");
        // An empty title extra falls back to the video's own title.
        titleText.setText(TextUtils.isEmpty(title) ? videoTitle : title);

        findViewById(R.id.speed_play_back).setOnClickListener(v -> finish());
        findViewById(R.id.speed_play_download).setOnClickListener(v -> openDownloads());
        pauseButton.setOnClickListener(v -> togglePause());
        collectButton.setOnClickListener(v -> toggleCollect());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek. The setProgress calls from showPosition arrive with
                // fromUser false, so they do not seek back into the player.
                if (fromUser && prepared) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < videoDatas.size(); i++) {
            HuodeVideoInfo info = videoDatas.get(i);
            titles.add(info.getVideoTitle());
            // The first entry whose id matches the opened video wins. The current < 0 test keeps
            // the first one when ids repeat.
            if (current < 0 && info.getVideoId() != null && info.getVideoId().equals(videoId)) {
                current = i;
            }
        }
        // Single choice plus the activated row layout let setItemChecked highlight the playing
        // entry.
        playList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        playList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, titles));
        playList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchTo(position);
            }
        });
        // The entry of the opened video tells whether it is collected when the starter did not.
        if (current >= 0) {
            playList.setItemChecked(current, true);
            collected = collected || videoDatas.get(current).isIs_coll();
        }
        // An empty playlist hides the list entirely.
        playList.setVisibility(videoDatas.isEmpty() ? View.GONE : View.VISIBLE);
        showCollected();
    }

    @Override
    protected void initDU() {
        presenter = new CollectCoursePresenter(this);
        // Chosen once from the isLocalPlay extra. The helpers below all branch on the same flag.
        if (isLocalPlay) {
            playLocal();
        } else {
            playOnline();
        }
    }

    /**
     * A downloaded video: the file <videoTitle><format> in the download directory path.
     */
    private void playLocal() {
        videoView.setVisibility(View.VISIBLE);
        onlineView.setVisibility(View.GONE);
        videoTitleText.setText(videoTitle);
        String path = getIntent().getStringExtra("path");
        String format = getIntent().getStringExtra("format");
        // An empty path means the default download folder. Example: path /d, title A, format .mp4
        // gives /d/A.mp4. A null format adds nothing to the name.
        File file = new File(TextUtils.isEmpty(path) ? MultiUtils.createDownloadPath() : path,
                videoTitle + (format == null ? "" : format));
        // A missing file stops here, before any listener is set. prepared stays false, so the
        // controls do nothing.
        if (!file.isFile()) {
            ToastUtil.showToast(this, "视频文件不存在，请重新下载");
            return;
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                NewSpeedPlayActivity.this.onPrepared();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the open stretch is counted and the ticker stops. The button goes
                // back to 播放 without a pause call.
                stopCounting();
                showPaused();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopCounting();
                ToastUtil.showToast(NewSpeedPlayActivity.this, "视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        // Preparation starts here. Playback begins only once onPrepared fires.
        videoView.setVideoPath(file.getAbsolutePath());
    }

    /**
     * An online video: its id goes to the CC VOD player.
     */
    private void playOnline() {
        videoView.setVisibility(View.GONE);
        onlineView.setVisibility(View.VISIBLE);
        videoTitleText.setText(videoTitle);
        // Without an id no player is created or reset, so nothing can be prepared.
        if (TextUtils.isEmpty(videoId)) {
            ToastUtil.showToast(this, "视频不存在");
            return;
        }
        // One player is made once and reused. Later calls, from switchTo, reset it before giving
        // it the new video.
        if (onlinePlayer == null) {
            onlinePlayer = new DWMediaPlayer();
            onlinePlayer.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(DWMediaPlayer player) {
                    NewSpeedPlayActivity.this.onPrepared();
                }
            });
        } else {
            onlinePlayer.reset();
        }
        onlinePlayer.setVideoPlayInfo(videoId, CC_USER_ID, CC_API_KEY, MultiUtils.getVerificationCode(), this);
        // Asynchronous: the prepared listener set above calls onPrepared when the video is ready.
        onlinePlayer.prepareAsync();
    }

    /**
     * The playlist goes to the download picker with what the opening screen saved for this lesson
     * (project, class id, subject name "course", "courseId"), so that a download shows under its
     * course in 下载课程; the class is named as in this screen's title.
     */
    private void openDownloads() {
        PrefsManager prefs = PrefsManager.getInstance(this);
        Intent intent = new Intent(this, DownloadActivity.class);
        // The whole list is passed on, not just the current entry, so any lesson in it can be
        // chosen for download.
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("proId", prefs.getString(Constants.downloadingProId));
        intent.putExtra("proTitle", prefs.getString(Constants.downloadingProName));
        intent.putExtra("stu_id", prefs.getString("stu_id"));
        intent.putExtra("subject", titleText.getText().toString());
        intent.putExtra("subjectId", prefs.getString(Constants.SUBJECT));
        intent.putExtra("course", prefs.getString("course"));
        intent.putExtra("courseId", prefs.getString("courseId"));
        startActivity(intent);
    }

    private void onPrepared() {
        prepared = true;
        // The seek bar works in milliseconds, so its progress is the player position itself. A
        // duration of 0 leaves the bar disabled.
        int duration = getDuration();
        seekBar.setMax(duration);
        seekBar.setEnabled(duration > 0);
        // The start is applied only inside the video, or when the length is unknown. Example:
        // start 75,000 in a 60,000 ms video is skipped, and playback starts from 0.
        if (startPosition > 0 && (duration <= 0 || startPosition < duration)) {
            seekTo(startPosition);
        }
        startPlaying();
    }

    /**
     * Another entry of the playlist: the time watched of the current one is reported first.
     */
    private void switchTo(int position) {
        // A tap on the playing entry, or an index outside the list, changes nothing.
        if (position == current || position < 0 || position >= videoDatas.size()) {
            return;
        }
        // The order matters. Pausing closes the running stretch, and the report is sent while cid
        // and videoId still name the old lesson.
        pausePlaying();
        reportWatched();
        HuodeVideoInfo info = videoDatas.get(position);
        current = position;
        playList.setItemChecked(position, true);
        videoId = info.getVideoId();
        videoTitle = info.getVideoTitle();
        // An entry without a lesson id (e.g. a trial lesson) can be neither collected nor recorded.
        cid = info.getCid();
        // An entry without a course id keeps the previous one.
        if (info.getSid() != null) {
            sid = info.getSid();
        }
        collected = info.isIs_coll();
        showCollected();
        // A video watched to the end starts again from the beginning.
        startPosition = "100".equals(info.getStrTimes()) ? 0 : info.getStrTime() * 1000;
        // Reset so that controls wait for the new video. Until then the bar shows 0 and
        // getPosition reports the new start.
        prepared = false;
        seekBar.setProgress(0);
        playOnline();
    }

    private void togglePause() {
        if (!prepared) {
            return;
        }
        if (isPlaying()) {
            pausePlaying();
        } else {
            startPlaying();
        }
    }

    private void startPlaying() {
        if (isLocalPlay) {
            videoView.start();
        } else if (onlinePlayer != null) {
            onlinePlayer.start();
        }
        // Only a closed stretch gets a new stamp, so calling start twice does not lose time
        // already running.
        if (playingSince == 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
        pauseButton.setText("暂停");
        // Removing before posting keeps a single ticker chain, however often playback is resumed.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void pausePlaying() {
        if (isLocalPlay) {
            // The local video is paused only while it plays; the count and display are still
            // updated below.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } else if (onlinePlayer != null) {
            onlinePlayer.pause();
        }
        stopCounting();
        showPaused();
        showPosition();
    }

    private void stopCounting() {
        if (playingSince != 0) {
            // Example: a stretch from 10,000 to 25,000 ms elapsed adds 15,000 ms.
            watchedMs += SystemClock.elapsedRealtime() - playingSince;
            playingSince = 0;
        }
        handler.removeCallbacks(ticker);
    }

    private void showPaused() {
        pauseButton.setText("播放");
    }

    private boolean isPlaying() {
        if (isLocalPlay) {
            return videoView.isPlaying();
        }
        return onlinePlayer != null && onlinePlayer.isPlaying();
    }

    private void seekTo(int msec) {
        if (isLocalPlay) {
            videoView.seekTo(msec);
        } else if (onlinePlayer != null) {
            onlinePlayer.seekTo(msec);
        }
    }

    private int getPosition() {
        if (!prepared) {
            return startPosition;
        }
        if (isLocalPlay) {
            return videoView.getCurrentPosition();
        }
        return onlinePlayer == null ? 0 : onlinePlayer.getCurrentPosition();
    }

    private int getDuration() {
        if (isLocalPlay) {
            // VideoView gives -1 while the length is not known. The result is clamped to 0 so
            // callers treat it as unknown.
            return Math.max(0, videoView.getDuration());
        }
        return onlinePlayer == null ? 0 : onlinePlayer.getDuration();
    }

    private void showPosition() {
        int position = getPosition();
        int duration = getDuration();
        // With no known length, only the position is shown and the bar is not moved.
        if (duration > 0) {
            seekBar.setProgress(position);
            positionText.setText(formatTime(position) + "/" + formatTime(duration));
        } else {
            positionText.setText(formatTime(position));
        }
    }

    private static String formatTime(int msec) {
        // Example: 75,500 ms gives 75 s, shown as 01:15. Minutes are not capped, so 3,725,000 ms
        // shows 62:05.
        int seconds = msec / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private void showCollected() {
        // Collecting needs the lesson id; offline videos have none.
        collectButton.setVisibility(isLocalPlay || TextUtils.isEmpty(cid) ? View.GONE : View.VISIBLE);
        // The label tracks the collected flag even while the button is hidden.
        collectButton.setText(collected ? "已收藏" : "收藏");
    }

    private void toggleCollect() {
        // Also guards taps while the button is hidden, since both checks use cid.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        Map<String, Object> headers = returnToken(this);
        Map<String, Object> params = new HashMap<>();
        if (collected) {
            // The reply to a delete goes only to the collect list, so the screen shows the change
            // at once; a failed request is still reported through onRequestError.
            params.put("play_ids", cid);
            presenter.deleteCollect(headers, params);
            setCollected(false);
            ToastUtil.showToast(this, "已取消收藏");
        } else {
            // Adding waits for the server: the label changes only when onCollectResult gets code
            // 0.
            params.put("play_id", cid);
            params.put("course_id", sid == null ? "" : sid);
            params.put("type", type);
            presenter.addCollect(headers, params);
        }
    }

    private void setCollected(boolean collected) {
        this.collected = collected;
        if (current >= 0) {
            // Keeps the playlist entry in step, so switching away and back shows the same state.
            videoDatas.get(current).setIs_coll(collected);
        }
        showCollected();
    }

    /**
     * Reports the time watched since the last report together with the position reached; only an
     * online lesson (with its lesson id) is recorded.
     */
    private void reportWatched() {
        // Closes the running stretch. If the video still plays, a new stretch starts now, so no
        // time is counted twice.
        if (playingSince != 0) {
            watchedMs += SystemClock.elapsedRealtime() - playingSince;
            playingSince = isPlaying() ? SystemClock.elapsedRealtime() : 0;
        }
        // Whole seconds only. Example: 61,700 ms sends 61, then the counter is reset to 0.
        int watched = (int) (watchedMs / 1000);
        // When nothing is sent, watchedMs is kept, so the time adds to the next report.
        if (isLocalPlay || TextUtils.isEmpty(cid) || watched <= 0 || presenter == null) {
            return;
        }
        watchedMs = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("play_id", cid);
        params.put("course_id", sid == null ? "" : sid);
        params.put("type", type);
        params.put("video_id", videoId == null ? "" : videoId);
        // Position and length are sent in seconds, though the player works in milliseconds.
        params.put("watching_at", getPosition() / 1000);
        params.put("duration", getDuration() / 1000);
        params.put("study_time", watched);
        presenter.addVideoRecord(returnToken(this), params);
    }

    public void onCollectResult(GlobalBean bean) {
        if (bean == null) {
            return;
        }
        // Code 0 marks the video collected and shows the server's message, or a default one. Other
        // codes only show a non-empty message.
        if (bean.getCode() == 0) {
            setCollected(true);
            ToastUtil.showToast(this, TextUtils.isEmpty(bean.getMsg()) ? "收藏成功" : bean.getMsg());
        } else if (!TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    public void onVideoRecordResult(RegistBean bean) {
        // Only logged. A failed record changes nothing on screen, and the time is not sent again.
        if (bean != null && bean.getErr() != 0) {
            Log.e(TAG, "video record not saved: " + bean.getMsg());
        }
    }

    public void onRequestError(String msg) {
        Log.e(TAG, "request failed: " + msg);
        if (!isFinishing()) {
            ToastUtil.showToast(this, "网络异常，请稍后再试");
        }
    }

    @Override
    protected void onPause() {
        // Before the first prepare the start position is kept as it is. Afterwards the position
        // reached is saved into it, then playback is paused.
        if (prepared) {
            startPosition = getPosition();
            pausePlaying();
        }
        // Called on every pause of the screen, so time watched before leaving is reported even
        // when playback was already stopped.
        reportWatched();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post, the ticker included, so nothing runs on views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        if (onlinePlayer != null) {
            // Set to null after release, so the null checks in the helpers skip the released
            // player.
            onlinePlayer.release();
            onlinePlayer = null;
        }
        super.onDestroy();
    }
}
