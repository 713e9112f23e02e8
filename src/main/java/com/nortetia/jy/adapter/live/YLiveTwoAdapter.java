/*
 * Binds live-class rows and turns a tap into either a live-room login or a booking request.
 * onBindViewHolder picks each row's label and tap handler from is_live: 0 is live, and 1 is
 * upcoming, split by the time left until start. A live tap runs parseUrlParams on the row's
 * client_url, then extractParams, then login. That order matters because each step reads the
 * fields the previous one set. Login success saves the values and opens LivePlayActivity, while a
 * bookable tap calls bookLive. Most fields are scratch state overwritten on every bind or tap, so
 * they describe the last row touched.
 */
package com.nortetia.jy.adapter.live;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.nortetia.jy.api.MarkLivePresenter;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.live.LiveItemBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.LogUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLiveTwoAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private LiveBookListener bookListener;
    private String selectedLiveName;
    private View contentView;
    private String maskedViewerName;
    private String liveName;
    private String roomId;
    private int liveEndAt;
    private String viewerName;
    String passwordKey = "密码";
    private String userId;
    private String phone;
    private String viewerToken;
    private String lecturer;
    private String courseName;//课程名称
    private String titleText;
    private LiveItemClickListener itemClickListener;//点击事件接口
    private List<LiveItemBean> items;
    private int isLive;
    /**
     * Keys looked up in urlParams by extractParams; they must match the parameter names in
     * client_url exactly, case included.
     */
    String userIdKey = "userid";
    String roomIdKey = "roomid";
    String viewerNameKey = "viewername";
    private String clientUrl;
    private int liveStartAt;
    /**
     * Parameters of the last tapped live row's client_url, filled by parseUrlParams and read by
     * extractParams; null when that URL had fewer than two parameters.
     */
    private Map<String, String> urlParams;


    public YLiveTwoAdapter(List<LiveItemBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    /**
     * Must run after extractParams, which supplies roomId, userId and viewerToken. The viewer name
     * is a masked phone number. A non-empty phone field wins, even if it is not 11 characters
     * long; otherwise the stored 'phone' preference is used. Only an 11-character value is masked,
     * keeping the first 3 and last 4, e.g. 12345678901 becomes 123****8901. Otherwise
     * maskedViewerName keeps its earlier value.
     */
    private void login() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        String string = PrefsManager.getInstance(activity).getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                maskedViewerName = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        } else if (string.length() == 11) {
            maskedViewerName = string.substring(0, 3) + "****" + string.substring(7, 11);
        }
        loginInfo.setViewerName(maskedViewerName);
        loginInfo.setViewerToken(viewerToken);
        String stu_id = PrefsManager.getInstance(activity).getString("stu_id");
        JsonObject cus_obj = new JsonObject();
        // The stored stu_id must be numeric; otherwise Integer.parseInt throws
        // NumberFormatException and startLogin is never reached.
        cus_obj.addProperty("stu_id", Integer.parseInt(stu_id));
        cus_obj.addProperty("phone", string);
        cus_obj.addProperty("cid", Integer.parseInt("1200"));
        cus_obj.addProperty("device", "android");
        // The custom UA is a JSON object with stu_id, the unmasked stored phone, cid 1200 and
        // device 'android'.
        loginInfo.setViewerCustomUa(cus_obj.toString());
        DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                // Login-failure messages become the generic network text and others are shown as
                // is; postToast reposts to the main looper if this callback runs off the main
                // thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    postToast("网络不可用,请检查网络");
                } else {
                    postToast(e.getLocalizedMessage());
                }
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                saveLoginInfo();
                LivePlayActivity.openActivity(activity, false);
            }
        });
    }

    /**
     * Takes the text after the first '?' (with no '?', indexOf gives -1 and the whole string is
     * used). It splits that text on '&' and then each piece on '='. Fewer than two pieces yields
     * null, which stops the tap. A piece without '=' maps to an empty value, and for a=b=c only b
     * is kept. Example: ?roomid=R1&userid=U1 gives roomid→R1 and userid→U1.
     */
    private Map<String, String> parseUrlParams(String clientUrl) {
        int queryStartIndex = clientUrl.indexOf("?");
        String queryParamString = clientUrl.substring(queryStartIndex + 1, clientUrl.length());

        String[] vars = queryParamString.split("&");
        Map<String, String> params = new HashMap<>();
        if (vars.length < 2) {
            return null;
        }
        for (int i = 0; i < vars.length; i++) {
            String[] fields = vars[i].split("=");
            if (fields.length < 2) {
                params.put(fields[0], "");
                LogUtil.log(fields[0]);
            } else {
                LogUtil.log(fields[0] + "=======" + fields[1]);
                params.put(fields[0], fields[1]);
            }
            // Each piece is also split on the 密码 marker and every segment becomes a key with an
            // empty value; a piece without the marker is stored whole, e.g. 'roomid=R1' → ''.
            String[] split = vars[i].split("密码");
            for (int i1 = 0; i1 < split.length; i1++) {
                params.put(split[i1], "");
            }
        }
        return params;
    }

    /**
     * Stores the current userId and roomId fields with fixed username and password strings; those
     * fields are null before any live row has been tapped.
     */
    private void saveLoginInfo() {
        PrefsManager.getInstance(activity).putString("liveuid", userId);
        PrefsManager.getInstance(activity).putString("liveroomid", roomId);
        PrefsManager.getInstance(activity).putString("liveusername", "s");
        PrefsManager.getInstance(activity).putString("livepassword", "1");
    }

    /**
     * Requires a non-null urlParams; a missing key leaves its field at the earlier value. userId
     * is the userid text before ' 密码' (space included), and viewerToken is the last segment after
     * '密码:'. For example, 'U1 密码:abc' gives U1 and abc, while a value with no marker becomes both.
     */
    private void extractParams() {
        if (urlParams.containsKey(roomIdKey)) {
            roomId = urlParams.get(roomIdKey);
        }
        if (urlParams.containsKey(userIdKey)) {
            String s = urlParams.get(userIdKey);
            String[] split = s.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    String userId = split[0];
                    this.userId = userId;
                }
            }
        }
        if (urlParams.containsKey(viewerNameKey)) {
            viewerName = urlParams.get(viewerNameKey);
        }
        if (urlParams.containsKey(userIdKey)) {
            String s = urlParams.get(userIdKey);
            String[] split = s.split("密码:");
            for (int i = 0; i < split.length; i++) {
                viewerToken = split[i];
            }
        }
    }

    public YLiveTwoAdapter setBookListener(LiveBookListener listener) {
        this.bookListener = listener;
        return this;
    }

    public List<LiveItemBean> getItems() {
        return items;
    }
    /**
     * Sends live_id with the stored token as the Authorization header through a new
     * MarkLivePresenter built around this adapter.
     */
    public void bookLive(int liveId) {
        MarkLivePresenter markLivePresenter = new MarkLivePresenter(this);
        String token = PrefsManager.getInstance(activity).getString("token");
        Map<String, Object> headMaps = new HashMap<>();
        headMaps.put("Authorization", token);
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("live_id", liveId);
        markLivePresenter.markLive(headMaps, postMap);
    }

    /**
     * Results other than RegistBean are ignored; err 0 shows the fixed success text, any other
     * code the server's msg.
     */
    public void handleBookResult(Object result) {
        if (result instanceof RegistBean) {
            RegistBean bean = (RegistBean) result;
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (err == 0) {
                ToastUtil.showToast(activity, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showToast(activity, msg);
            }
        }
    }

    public void showError(String message) {
        showToast(message);
    }

    /**
     * A message containing Constants.hostError is replaced by the generic network text; message
     * must be non-null since contains is called on it.
     */
    public void showToast(String message) {
        if (message.contains(Constants.hostError)) {
            ToastUtil.showToast(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(activity, message);
        }
    }

    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    /**
     * Toasts must be shown on the main thread, so from another thread the toast is posted through
     * a Handler on the main looper.
     */
    public void postToast(final String message) {
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(activity, message);
                    Log.d("TAG", "onScuess: 2222222"+message);
                }
            });
        } else {
            ToastUtil.showToast(activity, message);
            Log.d("TAG", "onScuess: 3333333"+message);
        }
    }

    // 定义一个类，持有布局控件的引用，避免重复获取
    final class LiveViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout liveLayout;
        TextView courseNameText;
        TextView historyText;
        TextView scheduleText;
        TextView lecturerText;
        TextView stateText;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            courseNameText = itemView.findViewById(R.id.histoey_course_name);
            historyText = itemView.findViewById(R.id.history_text);
            scheduleText = itemView.findViewById(R.id.history_schedule);
            lecturerText = itemView.findViewById(R.id.hand_text);
            stateText = itemView.findViewById(R.id.state_text);
            liveLayout = itemView.findViewById(R.id.live_rl);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        liveViewHolder.itemView.setOnClickListener(null);
        //标题
        courseName = items.get(position).getCourse_name();
        String subjectName = items.get(position).getSubject_name();
        //直播状态
        isLive = items.get(position).getIs_live();
        int grade = items.get(position).getYears();
        //讲师
        lecturer = items.get(position).getLive_lecturer();
        liveViewHolder.lecturerText.setText(lecturer);
        //日期时间
        liveStartAt = items.get(position).getLive_at_start();
        liveEndAt = items.get(position).getLive_at_end();
        String formatTime = DateUtil.formatTime(liveStartAt);
        String formatTime1 = DateUtil.formatTime(liveEndAt);
        liveViewHolder.scheduleText.setText(formatTime + "-" + formatTime1);
        //课程名称
        liveName = items.get(position).getLive_name();
        liveViewHolder.historyText.setText(liveName);

        // Current time is cut to whole seconds and narrowed to int so it passes through the same
        // DateUtil formatters as the int start and end values.
        long currentTimeMillis = System.currentTimeMillis();
        currentTimeMillis = currentTimeMillis / 1000;
        Long aLong = new Long(currentTimeMillis);
        int now = aLong.intValue();
        int isMark = items.get(position).getIs_mark();
        String timeString = DateUtil.formatDateTime(now);
        String time = DateUtil.formatDateTime(liveStartAt);
        String time1 = DateUtil.formatDateTime(liveEndAt);
        DateUtil.compareDateTimes(timeString, time1);
        int is_live = items.get(position).getIs_live();
        // Only 0 and 1 get a label and handler; any other value leaves the row without a click
        // listener after the reset above.
        if (is_live == 0) {
            liveViewHolder.stateText.setText("正在直播");
            // The title is hidden only when both parts are empty; grade 7 gives 'Math | 7Algebra',
            // grade 0 gives 'Math | Algebra'.
            if (TextUtils.isEmpty(subjectName) && TextUtils.isEmpty(courseName)) {
                liveViewHolder.courseNameText.setVisibility(View.GONE);
            } else {
                if (grade != 0) {
                    titleText = subjectName + " | " + grade + courseName;
                } else {
                    titleText = subjectName + " | " + courseName;
                }
                liveViewHolder.courseNameText.setVisibility(View.VISIBLE);
                liveViewHolder.courseNameText.setText(titleText);
            }
            // Runs on every bind of a live row and stores userId and roomId as they stand, taken
            // from the last tap rather than from this row.
            saveLoginInfo();

            liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveItemBean liveItemBean = items.get(position);
                    selectedLiveName = liveItemBean.getLive_name();
                    clientUrl = liveItemBean.getClient_url();
                    String encodedClientUrl = liveItemBean.getClient_url();
                    urlParams = parseUrlParams(encodedClientUrl);
                    // null means the URL had fewer than two query parameters; the tap then does
                    // nothing and shows no message.
                    if (urlParams == null) {
                        return;
                    }
                    extractParams();
                    login();
                }
            });

        } else if (is_live == 1) { //直播之前
            try {
                // i1 is DateUtil.minutesBetween(now, start) and i2 the day difference of the two
                // dates, with i3 = i1 + 1. An i3 of 1..30 shows the coming-soon label, and
                // otherwise an i2 of 3 or more shows the stay-tuned label. Otherwise an i3 over 30
                // makes the row bookable, e.g. i1 = 10 gives 11 (soon) and i1 = 45 with i2 = 0
                // gives 46 (bookable). An i3 ≤ 0 with i2 < 3 sets no label.
                long i1 = DateUtil.minutesBetween(timeString, time);
                int i2 = DateUtil.daysBetweenStrings(DateUtil.formatDate(now), DateUtil.formatDate(liveStartAt));
                long i3 = i1 + 1;
                if (i3 <= 30 && i3 > 0) {
                    liveViewHolder.stateText.setText("即将开播");
                    if (grade != 0) {
                        titleText = subjectName + " | " + grade + courseName;
                    } else {
                        titleText = subjectName + " | " + courseName;
                    }
                    liveViewHolder.courseNameText.setText(titleText);
                } else if (i2 >= 3) {
                    liveViewHolder.stateText.setText("敬请期待");
                    if (grade != 0) {
                        titleText = subjectName + " | " + grade + courseName;
                    } else {
                        titleText = subjectName + " | " + courseName;
                    }
                    liveViewHolder.courseNameText.setText(titleText);
                } else if (i3 > 30 && i2 < 3) {
                    if (grade != 0) {
                        titleText = subjectName + " | " + grade + courseName;
                    } else {
                        titleText = subjectName + " | " + courseName;
                    }
                    liveViewHolder.courseNameText.setText(titleText);
                    if (isMark == 1) {
                        liveViewHolder.stateText.setText("已预约");
                    } else {
                        liveViewHolder.stateText.setText("预约");
                        // 保存本条目的标题，避免点击时使用其他条目绑定后的标题
                        final String bookedTitle = titleText;
                        liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With a network, the request is sent and the row switches to
                                // booked at once. is_mark becomes 1 on the item so later binds
                                // show it booked without waiting for the server.
                                if (NetworkUtil.isNetworkAvailable(activity)) {
                                    int liveId = items.get(position).getLive_id();
                                    if (isMark!=1){
                                        bookLive(liveId);
                                        liveViewHolder.stateText.setText("已预约");
                                        items.get(position).setIs_mark(1);
                                        liveViewHolder.courseNameText.setText(bookedTitle);
                                    }else {
                                        bookLive(liveId);
                                    }
                                } else {
                                    ToastUtil.showToast(activity, "网络不可用，请检查网络");
                                }
                            }
                        });
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public interface LiveItemClickListener {
    }

    public interface LiveBookListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_two, parent, false);
        YLiveTwoAdapter.LiveViewHolder holder = new LiveViewHolder(inflate);
        return holder;
    }

    public void setOnItemClickListener(LiveItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;//将接口的实现类对象传递给此方法。
    }
}
