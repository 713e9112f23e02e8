/*
 * Lists live sessions as rows, and lets rows whose is_live is 3 load a replay list and open
 * NewSpeedPlayActivity. A tap on such a row checks the network state, records the row index in
 * selectposition, and passes this adapter to a new ReplayPresenter, which requests replays for the
 * row's course id. onCourseTabLoaded accepts a YCourseTabBean result and turns its entries into a
 * HuodeVideoInfo playlist. It then finds the entry whose id matches the live id of the selected
 * row, saves subject and course values in PrefsManager, and starts the player. handleError shows
 * error text as a toast. selectposition is the state that connects the tap to the later result.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.bean.live.LiveTimeItemBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YPlaybackTimeTwoAdapter extends RecyclerView.Adapter {
    private List<LiveTimeItemBean> data;
    public Activity activity;
    private PlaybackTimeItemClickListener itemClickListener;
    /**
     * Rebuilt on each non-empty result and passed to the player as "videoDatas".
     */
    private ArrayList<HuodeVideoInfo> huodeVideoInfos;
    /**
     * Set by a row tap before the request is sent, and read in onCourseTabLoaded to choose which
     * row's live id and course data to play. It stays 0 until the first tap.
     */
    private int selectposition;

    public YPlaybackTimeTwoAdapter(List<LiveTimeItemBean> data, Activity context) {
        this.data = data;
        this.activity = context;
    }

    /**
     * Returns without doing anything if the argument is not a YCourseTabBean, if its code is not
     * 0, if its data is null, or if its list is null or empty.
     */
    public void onCourseTabLoaded(Object o) {
        if (o instanceof YCourseTabBean) {
            YCourseTabBean bean = (YCourseTabBean) o;
            if (bean.getCode() == 0) {
                YCourseTabBean.DataBean data = bean.getData();
                if (data != null) {
                    List<YCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        huodeVideoInfos = new ArrayList<>();
                        // The selected row is read before the loop so each entry can be compared
                        // with its live id. If several entries match, the last one wins.
                        LiveTimeItemBean liveTimeItemBean = this.data.get(selectposition);
                        YCourseTabBean.DataBean.ListBean listBean2 = null;
                        for (int i = 0; i < list.size(); i++) {
                            YCourseTabBean.DataBean.ListBean listBean = list.get(i);

                            if (liveTimeItemBean.getLive_id() == listBean.getId()) {
                                listBean2 = listBean;
                            }
                            // An entry goes into the playlist only when both platform and status
                            // differ from 2. The match above ignores this filter, so the matched
                            // entry may be absent from the playlist.
                            if (listBean.getPlatform() != 2 && list.get(i).getStatus() != 2) {
                                String yearStr = PrefsManager.getInstance(DWApplication.getContext()).getString(Constants.DOWNYEAR);
                                String title = listBean.getTitle();
                                int duration = listBean.getDuration();
                                String teacher = listBean.getTeacher();
                                String video_id = listBean.getVideo_id();
                                boolean is_coll = listBean.getIs_coll();
                                int live_id = listBean.getId();
                                int subject_id = listBean.getSubject_id();

                                HuodeVideoInfo videoInfo = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                                videoInfo.setNickname(teacher);
                                videoInfo.setVideoTime(duration + "");
                                videoInfo.setVideoTitle(title);
                                videoInfo.setVideoId(video_id);
                                videoInfo.setStrTime(listBean.getWatching_at());
                                // Watched percentage equals watching_at divided by duration, times
                                // 100. For example, 30 of 600 gives 5.0 and stores "5", while 3 of
                                // 600 gives 0.5 and stores "1", so a video that has been started
                                // never shows as 0. A watching_at of 0 stores "0".
                                Double aDouble = Double.valueOf(listBean.getWatching_at()) / Double.valueOf(listBean.getDuration()) * 100;
                                if (aDouble > 0 && aDouble < 1) {
                                    videoInfo.setStrTimes("1");
                                } else {
                                    videoInfo.setStrTimes(aDouble.intValue() + "");
                                }
                                videoInfo.setIs_coll(is_coll);
                                videoInfo.setColId(live_id + "");
                                videoInfo.setSid(subject_id + "");
                                videoInfo.setCid(live_id + "");
                                videoInfo.setYear(yearStr);
                                huodeVideoInfos.add(videoInfo);
                            }
                        }
                        // Without a matching entry the method returns here. The playlist has
                        // already been rebuilt, but nothing is launched.
                        if (listBean2 == null) {
                            return;
                        }
                        String videoId2 = listBean2.getVideo_id();
                        int subject_id2 = listBean2.getSubject_id();
                        String listBeanTitle = listBean2.getTitle();
                        // An entry that was never watched keeps playTime 0 and percent "1".
                        // Otherwise NumberUtils.getPercent computes the percent from watching_at
                        // and duration.
                        String percent2 = "1";
                        int playTime = 0;
                        if (listBean2.getWatching_at() != 0) {
                            playTime = listBean2.getWatching_at();
                            percent2 = NumberUtils.getPercent(playTime, Integer.valueOf(listBean2.getDuration()));
                        }
                        int live_id = listBean2.getId();
                        int s = listBean2.getYears();
                        listBean2.getDuration();
                        // These preference writes happen before startActivity, so the player can
                        // read the subject, course name and course id.
                        PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.SUBJECT, subject_id2 + "");
                        int course_id = liveTimeItemBean.getCourse_id();
                        PrefsManager.getInstance(DWApplication.getContext()).putString("course", liveTimeItemBean.getSubject_name());
                        PrefsManager.getInstance(DWApplication.getContext()).putString("courseId", course_id + "");
                        Intent intent = new Intent(activity, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", videoId2);
                        intent.putExtra("videoTitle", listBeanTitle);
                        intent.putExtra("tag", "1");
                        String course_name = liveTimeItemBean.getCourse_name();
                        // The title is the row's course name, prefixed with the entry's years when
                        // that is non-zero. When the course name is null, the entry title is used
                        // instead.
                        if (course_name != null) {
                            if (s != 0) {
                                course_name = s + course_name;
                            }
                            intent.putExtra("title", course_name);
                        } else {
                            intent.putExtra("title", listBeanTitle);
                        }

                        intent.putExtra("cid", live_id + "");
                        intent.putExtra("sid", subject_id2 + "");
                        intent.putParcelableArrayListExtra("videoDatas", huodeVideoInfos);
                        // When getPercent reports "100" playback starts from 0; otherwise it
                        // resumes at the saved watching position.
                        if (percent2.equals("100")) {
                            intent.putExtra("time", 0);
                        } else {
                            intent.putExtra("time", playTime);
                        }
                        intent.putExtra("type", 2);
                        intent.putExtra("years", s);

                        // The player opens only if at least one entry passed the platform and
                        // status filter.
                        if (huodeVideoInfos != null && huodeVideoInfos.size() > 0) {
                            activity.startActivity(intent);
                        }
                    }
                }

            }
        }
    }

    public void handleError(String s) {
        showErrorMessage(s);
    }

    public void showErrorMessage(String str) {
        // Any message containing Constants.hostError is replaced by a fixed network-unavailable
        // toast; all other messages are shown as they are.
        if (str.contains(Constants.hostError)) {
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(activity, str);
        }
        return;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_two, parent, false);
        return new PlaybackTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlaybackTimeViewHolder timeViewHolder = (PlaybackTimeViewHolder) holder;
        String course_name = data.get(position).getCourse_name();
        String subject_name = data.get(position).getSubject_name();
        int live_at_start = data.get(position).getLive_at_start();
        int live_at_end = data.get(position).getLive_at_end();
        int course_id = data.get(position).getCourse_id();
        String live_name = data.get(position).getLive_name();
        int duraction = data.get(position).getDuration();
        int is_live = data.get(position).getIs_live();
        int year = data.get(position).getYears();

        DateUtil.dayStartMillis(-3);
        System.currentTimeMillis();
        DateUtil.formatTime(live_at_start);
        DateUtil.formatTime(live_at_end);
        StringBuffer str1 = new StringBuffer();
        // Holders are recycled, so the click handler and state text are cleared first. Without
        // this, a row could keep the tap handler left by an earlier is_live 3 row.
        timeViewHolder.itemView.setOnClickListener(null);
        timeViewHolder.itemView.setClickable(false);
        timeViewHolder.stateText.setText("");
        // The label is built only when the subject or the course name is present, and only for
        // is_live 2 or 3. For example, subject "Math", year 3 and course "B" give "Math | 3B". For
        // is_live 2 the row gets the first state text and stays unclickable. Any other is_live
        // value leaves the label and the state empty.
        if (!TextUtils.isEmpty(subject_name) || !TextUtils.isEmpty(course_name)) {
            if (is_live == 2) {
                if (year != 0) {
                    str1.append(subject_name + " | " + year + course_name);
                } else {
                    str1.append(subject_name + " | " + course_name);
                }
                timeViewHolder.stateText.setText("回放生成中");
            } else if (is_live == 3) {
                if (year != 0) {
                    str1.append(subject_name + " | " + year + course_name);
                } else {
                    str1.append(subject_name + " | " + course_name);
                }
                timeViewHolder.stateText.setText("点击观看");
                // The anonymous listener uses the position and course_id captured when the row was
                // bound.
                timeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int netWorkType = NetworkUtil.getNetworkState(activity);
                        Log.e("TAG", "onViewClicked: ==-=-=" + netWorkType);
                        // A state of 1 only shows a toast, while 0 or 2 sends the request. Any
                        // other value does nothing.
                        if (netWorkType == 1) {
                            ToastUtil.showToast(activity, "网络不可用，请检查网络");
                        } else if (netWorkType == 0 || netWorkType == 2) {
                            LiveTimeItemBean liveTimeItemBean = data.get(position);
                            // The index is stored before the request so that onCourseTabLoaded
                            // reads this row, not one tapped earlier.
                            selectposition = position;
                            // The saved token is sent as the Authorization header. The body
                            // carries course_id, type "2" and rule "1".
                            String stringSessions = PrefsManager.getInstance(activity).getString("token");
                            HashMap<String, Object> topbar = new HashMap<>();
                            topbar.put("Authorization", stringSessions);
                            HashMap<String, Object> datas = new HashMap<>();
                            datas.put("course_id", course_id);
                            datas.put("type", "2");
                            datas.put("rule", "1");
                            // Each tap builds a new presenter and passes it this adapter.
                            ReplayPresenter replayPresenter = new ReplayPresenter(YPlaybackTimeTwoAdapter.this);
                            replayPresenter.loadReplays(topbar, datas);
                        }
                    }
                });
            }
        }

        // The name view is hidden only when both names are empty. Otherwise it shows str1, which
        // is empty for is_live values other than 2 or 3.
        if (TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(course_name)) {
            timeViewHolder.courseNameText.setVisibility(View.GONE);
        } else {
            timeViewHolder.courseNameText.setVisibility(View.VISIBLE);
            timeViewHolder.courseNameText.setText(str1);
        }
        // When formatDuration returns text, it gets a prefix. When it returns nothing, is_live 2
        // rows hide the view and all other rows show a zero-seconds label.
        String newduration = DateUtil.formatDuration(duraction);
        if (!TextUtils.isEmpty(newduration)) {
            newduration = "时长:" + newduration;
        } else {
            if (is_live != 2) {
                newduration = "时长:" + "0秒";
            }else {
                newduration = "";
            }
        }
        if (newduration.length() > 0) {
            timeViewHolder.scheduleText.setText(newduration);
            timeViewHolder.scheduleText.setVisibility(View.VISIBLE);
        } else {
            timeViewHolder.scheduleText.setVisibility(View.GONE);
        }
        // The session name and lecturer are set on every bind, whatever the is_live state.
        timeViewHolder.historyText.setText(live_name);
        String lectureis = data.get(position).getLive_lecturer();
        timeViewHolder.handText.setText(lectureis);

    }

    /**
     * Same layout and view ids as the course adapter's holder, plus stateText for the replay state
     * label.
     */
    final class PlaybackTimeViewHolder extends RecyclerView.ViewHolder {
        TextView scheduleText;
        TextView courseNameText;
        TextView historyText;
        TextView handText;
        TextView stateText;

        public PlaybackTimeViewHolder(View itemView) {
            super(itemView);
            courseNameText = (TextView) itemView.findViewById(R.id.histoey_course_name);
            historyText = (TextView) itemView.findViewById(R.id.history_text);
            scheduleText = (TextView) itemView.findViewById(R.id.history_schedule);
            handText = (TextView) itemView.findViewById(R.id.hand_text);
            stateText = itemView.findViewById(R.id.state_text);
        }
    }

    public void setOnItemClickListener(PlaybackTimeItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface PlaybackTimeItemClickListener {
        void onChildItems(List list, int index);
    }
}
