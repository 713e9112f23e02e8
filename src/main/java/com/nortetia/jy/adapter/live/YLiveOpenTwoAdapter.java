/*
 * Lists individual live sessions and, for one that is live, logs the viewer into the DWLive room
 * when the row is tapped. Each bind shows the teacher, a start-end range and the video name. It
 * then picks a state from is_live: 0 means live and clickable, and 1 means upcoming, labelled by
 * minutes until the start. A click runs parseUrlParams on the session's client URL, then
 * parseParams, then loginToLive. These share adapter-wide fields, so the last click's values win.
 * A successful login saves the room and user ids to preferences and opens LivePlayActivity.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.google.gson.JsonObject;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.live.LiveOpenBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.LogUtil;
import com.nortetia.jy.util.NumberUtils;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播
 */

public class YLiveOpenTwoAdapter extends RecyclerView.Adapter {
    public YLiveOpenTwoAdapter(List<LiveOpenBean.ListBean> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    private List<LiveOpenBean.ListBean> items;
    public Context context;
    private OnItemClickListener itemClickListener;
    private OnChildClickListener childClickListener;
    private Activity activity;
    /**
     * These fields are overwritten by every onBindViewHolder call, so they hold values from the
     * most recently bound row, not from any fixed position.
     */
    private int isLive;
    private int startTime;
    private int endTime;
    /**
     * parseUrlParams splits each query pair on this marker.
     */
    String passwordKey = "密码";


    /**
     * Filled during a click: parseUrlParams sets params, parseParams derives roomId, userId,
     * viewerName and viewerToken from it, and loginToLive and saveLoginPrefs read them.
     */
    private String userId;
    private String roomId;
    private String viewerName;
    private String clientUrl;
    private String teacherName;
    private String phone;
    private String videoName;
    private String lastVideoName;
    private View contentView;
    String userIdKey = "userid";
    String roomIdKey = "roomid";
    String viewerNameKey = "viewername";
    private String maskedViewerName;
    private Map<String, String> params;
    private String viewerToken;

    @Override
    public int getItemCount() {
        return items.size();
    }


    private void loginToLive() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        // The phone field wins when non-empty; otherwise the stored "phone" preference is used.
        // Only an 11-character value is masked, keeping the first 3 and last 4 characters, so
        // "abcdefghijk" becomes "abc****hijk". Any other length leaves maskedViewerName at its
        // previous value.
        String phone = PrefsManager.getInstance(context).getString("phone");
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.length() == 11) {
                maskedViewerName = this.phone.substring(0, 3) + "****" + this.phone.substring(7, 11);
            }
        } else {
            if (phone.length() == 11) {
                maskedViewerName = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }

        loginInfo.setViewerName(maskedViewerName);
        loginInfo.setViewerToken(viewerToken);

        // stu_id must parse as an integer, or Integer.parseInt throws before login starts. The
        // resulting JSON is sent as the viewer's custom UA string.
        String stu_id = PrefsManager.getInstance(activity).getString("stu_id");

        JsonObject jo = new JsonObject();
        jo.addProperty("stu_id", Integer.parseInt(stu_id));
        jo.addProperty("phone", phone);
        jo.addProperty("cid",Integer.parseInt( "1200"));
        jo.addProperty("device","android");
        String uInfo = jo.toString();
        loginInfo.setViewerCustomUa(uInfo);

        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
            @Override
            public void onException(final DWLiveException e) {
                // Messages containing "登录失败" are shown as a network-unavailable toast; any other
                // exception shows its own message. showToast copes with being called on either
                // thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    Log.e("tag", "onException: " + e.getLocalizedMessage());
                    showToast("网络不可用，请检查网络");
                } else {
                    showToast(e.getLocalizedMessage());
                }
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Preferences are saved before the play activity opens, so it can read the room
                // and user ids.
                saveLoginPrefs();
                LivePlayActivity.openActivity(activity, false);
            }
        });
    }

    /**
     * 解析URL参数
     */
    private Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        // The query is everything after the first "?". With no "?", indexOf gives -1, so the whole
        // URL is treated as the query.
        int start = url.indexOf("?");
        String query = url.substring(start + 1, url.length());
        String[] paramsKV = query.split("&");
        // Fewer than two &-separated pairs returns null, and onClick then abandons the login. For
        // example, "x?roomid=R&userid=U" gives two pairs and continues.
        if (paramsKV.length < 2) {
            return null;
        }
        for (String item : paramsKV) {
            // A pair without "=" is stored with an empty value. With more than one "=", only the
            // text between the first and second "=" is kept, so "a=b=c" maps a to b.
            String[] kv = item.split("=");
            if (kv.length < 2) {
                params.put(kv[0], "");
                LogUtil.log(kv[0]);
            } else {
                LogUtil.log(kv[0] + "=======" + kv[1]);
                params.put(kv[0], kv[1]);
            }
            // Every piece of the pair split on passwordKey is also added as a key with an empty
            // value. A pair without the marker, such as "roomid=R", therefore also appears whole
            // as the key "roomid=R".
            String[] split = item.split(passwordKey);
            for (int i = 0; i < split.length; i++) {
                params.put(split[i], "");
            }

        }
        return params;
    }

    /**
     * 保存登录信息
     */
    private void saveLoginPrefs() {
        PrefsManager.getInstance(context).putString("liveuid", userId);
        PrefsManager.getInstance(context).putString("liveroomid", roomId);
        PrefsManager.getInstance(context).putString("liveusername", "s");
        PrefsManager.getInstance(context).putString("livepassword", "1");
    }

    /**
     * 解析所有参数
     */
    private void parseParams() {
        // Requires params to be non-null; onClick checks this before calling.
        if (params.containsKey(roomIdKey)) {
            roomId = params.get(roomIdKey);
        }

        if (params.containsKey(userIdKey)) {
            String s = params.get(userIdKey);
            // userId becomes the text before the first " 密码", or the whole value if absent. For "U
            // 密码:T", userId is "U".
            String[] split = s.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }

        if (params.containsKey(viewerNameKey)) {
            viewerName = params.get(viewerNameKey);
        }

        if (params.containsKey(userIdKey)) {
            String s = params.get(userIdKey);
            // viewerToken ends up as the last piece after splitting on "密码:". For "U 密码:T" it
            // becomes "T", and without the marker it is the whole userid value.
            String[] split = s.split("密码:");
            for (int i = 0; i < split.length; i++) {
                viewerToken = split[i];
            }
        }
    }

    /**
     * 预约
     */
    public void handleResult(Object result) {
        // Only a RegistBean is handled: err 0 shows the booking-success toast, and any other err
        // shows the server's msg. Other result types are ignored.
        if (result instanceof RegistBean) {
            RegistBean registBean = (RegistBean) result;
            int err = registBean.getErr();
            String msg = registBean.getMsg();
            if (err == 0) {
                ToastUtil.showToast(context, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showToast(context, msg);
            }
        }
    }

    public void onMessage(String message) {

    }

    //主/非主线程
    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    //toast
    public void showToast(final String message) {
        // Off the main thread, the toast is posted to the main looper so it is always shown from
        // the main thread.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, message);
                    Log.d("TAG", "onScuess: 2222222" + message);
                }
            });
        } else {
            ToastUtil.showToast(context, message);
            Log.d("TAG", "onScuess: 3333333" + message);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final String course_name = items.get(position).getCourse_name();
        final String subject_name = items.get(position).getSubject_name();

        isLive = items.get(position).getIs_live();

        teacherName = items.get(position).getTeacher_name();
        itemHolder.teacherText.setText(teacherName);
        startTime = items.get(position).getStart_at();
        endTime = items.get(position).getEnd_at();
        NumberUtils.getPercent(startTime, endTime);
        String start = DateUtil.formatTime(startTime);
        String end = DateUtil.formatTime(endTime);
        itemHolder.scheduleText.setText(start + "-" + end);
        videoName = items.get(position).getVideo_name();
        itemHolder.videoNameText.setText(videoName);
        // Current time in whole seconds, narrowed to int so it is in the same unit as the int
        // start and end values that DateUtil.formatDateTime also receives.
        long currentTimeMillis = System.currentTimeMillis();
        long l = currentTimeMillis / 1000;
        Long nowDate = new Long(l);
        int nowDateInt = nowDate.intValue();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        System.out.println("当前时间：" + (sdf.format(date)));

        String nowDateTimeStr = DateUtil.formatDateTime(nowDateInt);
        String startTimeStr = DateUtil.formatDateTime(startTime);
        String endTimeStr = DateUtil.formatDateTime(endTime);

        DateUtil.compareDateTimes(startTimeStr, nowDateTimeStr);
        DateUtil.compareDateTimes(nowDateTimeStr, endTimeStr);

        int numberIsLive = items.get(position).getIs_live();

        Math.abs(nowDateInt - startTime);
        // Holders are recycled, so the click listener and state text are cleared first. Rows whose
        // is_live is neither 0 nor 1 end up with no state and no click action.
        itemHolder.itemView.setOnClickListener(null);
        itemHolder.stateText.setText("");
        // is_live 0 marks a session as live. The course line is hidden only when both subject and
        // course names are empty; otherwise it shows subject_name.
        if (numberIsLive == 0) {
            itemHolder.stateText.setText("正在直播");
            if (TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(course_name)) {
                itemHolder.courseName.setVisibility(View.GONE);
            } else {
                itemHolder.courseName.setVisibility(View.VISIBLE);
                itemHolder.courseName.setText(subject_name);
            }

            // Saves whatever userId and roomId the last click parsed; before any click these are
            // still null.
            saveLoginPrefs();
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to fetch this row's client URL.
                    LiveOpenBean.ListBean listBean = items.get(position);
                    lastVideoName = listBean.getVideo_name();
                    clientUrl = listBean.getClient_url();
                    params = parseUrlParams(clientUrl);
                    if (params == null) {
                        return;
                    }
                    parseParams();
                    loginToLive();
                }
            });
        } else if (numberIsLive == 1) {
            try {
                // One minute is added to the gap from now to the start. A gap of 29 gives 30 and
                // "即将开播", while 30 gives 31 and "敬请期待". A result of 0 or below sets nothing, so
                // the state stays empty and the course line keeps its earlier text.
                long allMinutes = DateUtil.minutesBetween(nowDateTimeStr, startTimeStr) + 1;//到开始时间的分钟数
                if (allMinutes <= 30 && allMinutes > 0) {
                    itemHolder.stateText.setText("即将开播");
                    itemHolder.courseName.setText(subject_name);
                } else if (allMinutes <= 30) {

                } else {
                    itemHolder.stateText.setText("敬请期待");
                    itemHolder.courseName.setText(subject_name);
                }
            } catch (ParseException e) {
                // On a parse failure the state text stays empty.
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_u_live_two, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Caches the five text views of item_u_live_two that each bind fills.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView courseName;
        TextView videoNameText;
        TextView scheduleText;
        TextView stateText;
        TextView teacherText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.histoey_course_name);
            videoNameText = (TextView) itemView.findViewById(R.id.history_text);
            scheduleText = (TextView) itemView.findViewById(R.id.history_schedule);
            teacherText = (TextView) itemView.findViewById(R.id.hand_text);
            stateText = (TextView) itemView.findViewById(R.id.state_text);
        }
    }

    public interface OnItemClickListener {
    }

    public interface OnChildClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns this adapter so the call can be chained.
     */
    public YLiveOpenTwoAdapter setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
        return this;
    }
}
