/*
 * Binds a list of live-course items into RecyclerView rows, plus one footer row after the last
 * item. Each row's button text, colours and picture come from the item's is_live flag, its start
 * time and its is_mark booking flag. An upcoming item can be booked through MarkLivePresenter, and
 * the server's answer comes back through onBookResult. A live item starts a DWLive login:
 * parseUrlParams splits its client URL, parseLiveParams fills the shared room, user and token
 * fields, and doLiveLogin reads them, so the three calls must run in that order. On success the
 * credentials are stored and LivePlayActivity opens.
 */
package com.nortetia.jy.adapter.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class YLiveStreamAdapter extends RecyclerView.Adapter {
    private List<LiveItemBean> liveItems;
    public Context context;
    private final Activity activity;
    /**
     * Hold the times of whichever row was bound last; every bind overwrites them, so only the
     * current onBindViewHolder call can rely on them.
     */
    private int startTime;
    private int endTime;

    /**
     * Shared by all rows and overwritten on each bind or click, so a click on one row replaces
     * values that another row set.
     */
    private String playUrl, clientUrl, liveName, lecturer,phone,currentLiveName, maskedPhone;
    private String roomId, userId, viewerName, viewerToken;
    /**
     * Query-parameter names that parseLiveParams looks up in urlParams.
     */
    String userIdKey = "userid", roomIdKey = "roomid", viewerNameKey = "viewername";
    private Map<String, String> urlParams;


    public YLiveStreamAdapter(List<LiveItemBean> liveItems, Context context, Activity activity) {
        this.liveItems = liveItems;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // +1 是为了添加尾部视图（FootViewHolder）
        return liveItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position equals liveItems.size() and is the footer, type 1; with 3 items,
        // position 3 is the footer and positions 0 to 2 get the default type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Footer holders are skipped, so position always indexes into liveItems here.
        if (holder instanceof LiveViewHolder) {
            LiveViewHolder viewHolder = (LiveViewHolder) holder; // 类型转换，确保只有在item视图类型才转换
            LiveItemBean LiveItemBean = liveItems.get(position);

            startTime = LiveItemBean.getLive_at_start();
            endTime = LiveItemBean.getLive_at_end();
            String startTimeString = DateUtil.formatMinute(startTime);
            String endTimeString = DateUtil.formatTime(endTime);

            //处理直播信息
            int liveId = LiveItemBean.getLive_id();
            int status = LiveItemBean.getIs_mark();
            // 获取当前时间的毫秒数，并转换为秒
            long currentMilliseconds = System.currentTimeMillis();
            long currentSeconds = currentMilliseconds / 1000;
            // Seconds since the epoch, narrowed to int to match the int start and end times the
            // item carries.
            int currentTimeInSeconds = Integer.valueOf(new Long(currentSeconds).intValue());
            playUrl = LiveItemBean.getClient_url();

            String formattedCurrentTime = DateUtil.formatDateTime(currentTimeInSeconds);
            String formattedStartTime = DateUtil.formatDateTime(startTime);

            liveName = LiveItemBean.getLive_name();
            String liveTimeStr = "直播时间:" + startTimeString + "-" + endTimeString;

            viewHolder.timeText.setText(liveTimeStr);
            lecturer = LiveItemBean.getLive_lecturer();
            clientUrl = LiveItemBean.getClient_url();
            // Lecturer text that starts with http is not shown as a name, and the TextView keeps
            // its earlier text.
            if (lecturer != null && !lecturer.startsWith("http")) {
                viewHolder.lecturerName.setText(lecturer);
            }
            if (!TextUtils.isEmpty(lecturer)){
                if (lecturer.length() > 0) {
                    // The badge shows the lecturer's last character, e.g. a lecturer text ending
                    // in X shows X.
                    String lastCharacter = lecturer.substring(lecturer.length() - 1);
                    viewHolder.lectureBadge.setText(lastCharacter);
                    viewHolder.lectureBadge.setBackgroundResource(R.drawable.yuan_hands_background);
                } else {
                    viewHolder.lectureBadge.setVisibility(View.GONE);
                }
            }

            // This block only passes the two timestamps to DateUtil.logTimeDifference, ordered by
            // isBeforeNow; nothing in the row depends on it.
            int timeStamp = Integer.parseInt(String.valueOf(DateUtil.currentTimeSeconds()));
            boolean isEve = DateUtil.isBeforeNow(startTime, "yyyy-MM-dd HH:mm");
            if (isEve) {
                DateUtil.logTimeDifference(startTime, timeStamp);
            } else {
                DateUtil.logTimeDifference(timeStamp, startTime);
            }
            int isLive = LiveItemBean.getIs_live();
            // Clears a listener left on a recycled holder, so rows that set none below, such as
            // booked or far-off items, ignore taps.
            viewHolder.actionButton.setOnClickListener(null);

            // is_live 1 is handled as not started and 0 as on air; any other value leaves the
            // button as it was.
            if (isLive == 1) {
                try {
                    long minutes = DateUtil.minutesBetween(formattedCurrentTime, formattedStartTime);
                    // 获取当前日期
                    String formattedTodayTime = DateUtil.formatDate(currentTimeInSeconds);
                    // 直播开始日期
                    String formattedStartDate = DateUtil.formatDate(startTime);
                    // 计算两个日期之间的天数差异
                    int daysDiff = DateUtil.daysBetweenStrings(formattedTodayTime, formattedStartDate);

                    // One minute is added before the test, e.g. a raw gap of 29 becomes 30 and
                    // still counts as starting soon, while 30 becomes 31 and goes to the booking
                    // branches.
                    minutes = minutes + 1;
                    if (minutes <= 30 && minutes > 0) {
                        viewHolder.actionButton.setText("即将开播");
                        viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.datanumbe));
                        viewHolder.actionButton.setBackgroundResource(R.drawable.live_buttona);
                        viewHolder.courseImage.setImageResource(R.mipmap.u_course_start_soon_img);
                    } else {
                        // Three or more days ahead always gives the "stay tuned" state with no
                        // listener, whatever minutes is.
                        if (daysDiff >= 3) {
                            viewHolder.actionButton.setText("敬请期待");
                            viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.databule));
                            viewHolder.actionButton.setBackgroundResource(R.drawable.live_buttonb);
                            viewHolder.courseImage.setImageResource(R.mipmap.u_course_order_img);
                        } else if (minutes > 30 && daysDiff < 3) {
                            // is_mark 1 shows the booked state and sets no listener.
                            if (status == 1) {
                                viewHolder.actionButton.setText("已预约");
                                viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.databule));
                                viewHolder.actionButton.setBackgroundResource(R.drawable.live_buttonb);
                            } else {
                                viewHolder.actionButton.setText("预约");
                                viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolder.actionButton.setBackgroundResource(R.drawable.live_buttonc);
                                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int netWorkState = NetworkUtil.getNetworkState(context);
                                        Log.e("TAG", "onViewClicked: ==-=-="+netWorkState );
                                        // State 1 is handled as no network, and only states 0 and
                                        // 2 go on to book.
                                        if (netWorkState == 1) {
                                            ToastUtil.showToast(context, "网络不可用，请检查网络");
                                        } else {
                                            if (netWorkState == 0 || netWorkState == 2) {
                                                // Books only when is_mark was 0 at bind time. The
                                                // button turns to the booked look at once, without
                                                // waiting for the reply that reaches onBookResult.
                                                if (status == 0) {
                                                    bookLive(liveId);
                                                    viewHolder.actionButton.setBackgroundResource(R.drawable.live_buttonb);
                                                    viewHolder.actionButton.setText("已预约");
                                                    viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.databule));
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                            viewHolder.courseImage.setImageResource(R.mipmap.u_course_order_img);
                        }
                    }
                } catch (ParseException e) {
                    // 处理日期解析异常
                    e.printStackTrace();
                }
            } else if (isLive == 0) {
                viewHolder.actionButton.setText("直播中");
                viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.datanumbe));
                viewHolder.actionButton.setBackgroundResource(R.drawable.live_buttona);
                viewHolder.courseImage.setImageResource(R.mipmap.live_state);
                viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // playUrl is read again through the captured position, while mUrl comes
                        // from the item captured at bind time.
                        playUrl = liveItems.get(position).getClient_url();
                        currentLiveName = LiveItemBean.getLive_name();
                        String mUrl = LiveItemBean.getClient_url();
                        urlParams = parseUrlParams(mUrl);
                        // parseUrlParams returns null when the query has fewer than two pairs, and
                        // then the click ends before any login.
                        if (urlParams == null) {
                            return;
                        }
                        // parseLiveParams must fill roomId, userId and viewerToken before
                        // doLiveLogin reads them.
                        parseLiveParams();
                        doLiveLogin();
                    }
                });
            }

            viewHolder.titleText.setText(liveName);


            // Row taps go to the outer listener with the bound position, and do nothing when no
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Caches the row's views once, so each bind only sets text, images and listeners.
     */
    final class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView courseImage;
        TextView titleText, timeText, lectureBadge, lecturerName, actionButton;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);

            courseImage = (ImageView) itemView.findViewById(R.id.course_live_img);
            titleText = (TextView) itemView.findViewById(R.id.course_live_title);
            timeText = (TextView) itemView.findViewById(R.id.course_live_text);
            lectureBadge = (TextView) itemView.findViewById(R.id.course_live_hand_img);
            lecturerName = (TextView) itemView.findViewById(R.id.course_live_name_text);
            actionButton = (TextView) itemView.findViewById(R.id.course_live_btn);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer reuses YCourseCollQuesAdapter's FootViewHolder and is inflated with no
        // parent.
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.foot_item_layout, null);
            return new YCourseCollQuesAdapter.FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_stream, parent, false);
            return new LiveViewHolder(view);
        }
    }


    public void onLiveStatus(String message) {
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 预约功过操作
    public void bookLive(int liveId) {
        // The presenter is given this adapter.
        MarkLivePresenter presenter = new MarkLivePresenter(this);
        // The stored token is sent as the Authorization header, and the live id is sent as
        // live_id.
        String token = PrefsManager.getInstance(context).getString("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", liveId);
        presenter.markLive(headers, params);
    }

    /**
     * err 0 shows a success toast, any other err shows the server's msg, and results of other
     * types are ignored.
     */
    public void onBookResult(Object result) {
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

    /**
     * 解析出url参数中的键值对
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map
     *
     * @param URL url地址
     * @return url请求参数部分
     */
    private Map<String, String> parseUrlParams(String URL) {
        Map<String, String> map = new HashMap<String, String>();
        // Keeps everything after the first '?'; with no '?', indexOf returns -1 and the whole
        // string is kept. For example, a?roomid=R&userid=U gives roomid=R&userid=U.
        URL = URL.substring(URL.indexOf("?") + 1, URL.length());
        String[] arrSplit = URL.split("&");
        // A single pair such as roomid=R alone returns null rather than a map.
        if (arrSplit.length < 2)
            return null;

        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("=");
            // A piece without '=' is stored with an empty value; when there is more than one '=',
            // only the text between the first and second '=' becomes the value.
            if (arrSplitEqual.length < 2) {
                map.put(arrSplitEqual[0], "");
                LogUtil.log(arrSplitEqual[0]);
            } else {
                LogUtil.log(arrSplitEqual[0] + "=======" + arrSplitEqual[1]);
                map.put(arrSplitEqual[0], arrSplitEqual[1]);
            }
            // Each piece is also split on 密码, and every part is added as a key with an empty
            // value; roomid=R has no marker, so roomid=R itself becomes a key too.
            String[] id = strSplit.split("密码");
            for (int i = 0; i < id.length; i++) {
                map.put(id[i], "");
            }
        }
        return map;
    }

    /**
     * Fields whose key is missing from urlParams keep the value an earlier parse left.
     */
    private void parseLiveParams() {
        if (urlParams.containsKey(roomIdKey)) {
            roomId = urlParams.get(roomIdKey);
        }
        if (urlParams.containsKey(userIdKey)) {
            String value = urlParams.get(userIdKey);
            // userId is the userid value up to the first " 密码", with the leading space. For
            // example, U 密码:T gives U, and a value without the marker is used whole.
            String[] id = value.split(" 密码");
            for (int i = 0; i < id.length; i++) {
                if (id.length > 0) {
                    userId = id[0];
                }
            }
        }
        if (urlParams.containsKey(viewerNameKey)) {
            viewerName = urlParams.get(viewerNameKey);
        }
        if (urlParams.containsKey(userIdKey)) {
            String value = urlParams.get(userIdKey);
            // viewerToken is the last piece after splitting userid on 密码:. For example, U 密码:T
            // gives T, and a value without the marker becomes the token unchanged.
            String[] id = value.split("密码:");
            for (int i = 0; i < id.length; i++) {
                viewerToken = id[i];
            }
        }
    }


    private void doLiveLogin() {
        contentView = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId);
        info.setUserId(userId);
        String _phone = PrefsManager.getInstance(context).getString("phone");
        // The viewer name is an 11-digit phone with its middle four digits hidden, e.g.
        // 12345678901 gives 123****8901. The phone field is used when it is set and the stored
        // phone otherwise, and other lengths leave maskedPhone unchanged.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                String start = phone.substring(0, 3);
                String end = phone.substring(7, 11);
                maskedPhone = start + "****" + end;
            }
        } else {
            if (_phone.length() == 11) {
                String start = _phone.substring(0, 3);
                String end = _phone.substring(7, 11);
                maskedPhone = start + "****" + end;
            }
        }
        Log.e("tag", "doLiveLogin: "+phone );
        info.setViewerName(maskedPhone);
        info.setViewerToken(viewerToken);
        // Builds the custom UA JSON with stu_id, phone, cid and device. Integer.parseInt throws if
        // the stored stu_id is not numeric.
        String stuId = PrefsManager.getInstance(activity).getString("stu_id");
        JsonObject json = new JsonObject();
        json.addProperty("stu_id", Integer.parseInt(stuId));
        json.addProperty("phone", _phone);
        json.addProperty("cid", Integer.parseInt("1200"));
        json.addProperty("device", "android");
        info.setViewerCustomUa(json.toString());
        DWLive.getInstance().startLogin(info, new DWLiveLoginListener() {

            @Override
            public void onException(DWLiveException exception) {
                // 登录失败
                if (exception.getLocalizedMessage().contains("登录失败")) {
                    showMessage("网络不可用，请检查网络");
                } else {
                    showMessage(exception.getLocalizedMessage());
                }
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 登录成功
                saveLiveCredentials();
                // Credentials are saved before the player opens.
                LivePlayActivity.openActivity(activity, false);
            }
        });
    }

    private View contentView;

    public void showMessage(final String message) {
        // Toasts must run on the main thread, so a call from another thread is posted to the main
        // looper.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, message);
                    Log.d("TAG", "onScuess: " + "2222222" + message);
                }
            });
        } else {
            ToastUtil.showToast(context, message);
            Log.d("TAG", "onScuess: " + "3333333" + message);
        }
    }

    /**
     * 判断当前线程是否是主线程
     */
    protected boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Stores the userId and roomId from the last parse, along with fixed username and password
     * values.
     */
    private void saveLiveCredentials() {
        PrefsManager.getInstance(context).putString("liveuid", userId);
        PrefsManager.getInstance(context).putString("liveroomid", roomId);
        // 记录用户名和密码
        PrefsManager.getInstance(context).putString("liveusername", "s");
        PrefsManager.getInstance(context).putString("livepassword", "1");
    }
}
