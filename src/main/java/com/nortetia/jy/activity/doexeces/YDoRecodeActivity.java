/*
 * Shows a record screen with a bar chart of answered-question counts, a one-line hint text, and a
 * paged list of past exam records. initDU sends three requests through ExamRecordPresenter, and
 * every reply comes back to onDataLoaded, which branches on the reply's bean type. subjectType
 * (the category tab) and periodType (day, week or month) are sent with later chart and record
 * requests. page, records and lastPageRecords carry the paging state, and a tab change must reset
 * page and clear records before asking for page 1 again.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.ExamRecordPresenter;
import com.nortetia.jy.adapter.StripAdapter;
import com.nortetia.jy.adapter.topic.YRecodeAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.topic.YChartBean;
import com.nortetia.jy.bean.topic.YChartWeekBean;
import com.nortetia.jy.bean.topic.YRecodeBean;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.GalleryLayoutManager;
import com.nortetia.jy.view.LooperLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class YDoRecodeActivity extends BaseActivity {
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.linian)
    TextView linian;
    @BindView(R.id.zhangjie)
    TextView zhangjie;
    @BindView(R.id.moni)
    TextView moni;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.text_ti)
    TextView textTi;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    @BindView(R.id.lin_do)
    RelativeLayout linDo;
    @BindView(R.id.lin_recode)
    LinearLayout linRecode;
    @BindView(R.id.recy_zhen)
    PullToRefreshRecyclerView recyZhen;
    /**
     * 1-based page of the record list; onLoadMore increments it, and every category tab or retry
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Selected category tab: 0 all, 1 linian, 2 zhangjie, 3 moni. It is sent as topic_type for
     * charts and as type_id for records.
     */
    private int subjectType = 0;
    /**
     * Slot list last drawn. Each non-empty chart reply rebuilds it through buildEmptyChart and
     * then fills in the counts.
     */
    private List<YChartBean.DataBean> chartList;
    private LinearLayoutManager layoutManager;
    /**
     * 0 day, 1 week, 2 month. It picks both the slot set in buildEmptyChart and the label
     * converter in onDataLoaded, so it must be set before requestChart's reply arrives.
     */
    private int periodType = 0;// 时间类型
    /**
     * Top of the chart's y axis as computed by drawChart; it is never below 80.
     */
    private int maxCount;
    private StripAdapter stripAdapter;
    /**
     * pid and sid are read from PrefsManager in initDU. requestRecords parses sid with
     * Integer.valueOf, so a non-numeric sid throws NumberFormatException there.
     */
    private String pid;
    private String sid;
    private ExamRecordPresenter requester;
    private String token;
    /**
     * Only the initial list handed to StripAdapter; chart slots reach the adapter later through
     * setData.
     */
    private ArrayList<YChartBean.DataBean> chartData;
    @BindView(R.id.dates)
    LinearLayout dates;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.lin_ji)
    LinearLayout linJi;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.month_view)
    View monthView;
    @BindView(R.id.request)
    Button request;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.week_view)
    View weekView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private YRecodeAdapter recodeAdapter;
    /**
     * Every record loaded so far, appended page by page. The same list is shared with
     * recodeAdapter, and the item click listener indexes it by adapter position.
     */
    List<YRecodeBean.DataBean.TTnlogListBean> records;
    /**
     * The footer views are inflated in initDU. They switch between a loading state (progress plus
     * loadText) and a finished state (loadCompleteText).
     */
    private View footView;
    private RelativeLayout footLayout;
    private ProgressBar footProgress;
    private TextView loadText;
    private TextView loadCompleteText;
    /**
     * The list from the most recent record reply. Fewer than 15 entries means the last page has
     * arrived, and the scroll listener checks this before loading more.
     */
    private List<YRecodeBean.DataBean.TTnlogListBean> lastPageRecords;

    /**
     * Puts the given position at offset 0, then lays items out from the end. onDataLoaded passes
     * the last slot index so the newest period is visible first.
     */
    public static void scrollToPositionFromEnd(LinearLayoutManager layoutManager, int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    @NonNull
    public List<YChartBean.DataBean> toDayLabels(List<YChartBean.DataBean> records) {
        List<YChartBean.DataBean> chart = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            // New formatters are built on each pass; the pair converts the dash form into the dot
            // form the day slots use.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            SimpleDateFormat format1 = new SimpleDateFormat("MM.dd");
            YChartBean.DataBean testRecordBean = new YChartBean.DataBean();
            String date = records.get(i).getDate();
            String substring = date.substring(5);
            try {
                String format = format1.format(simpleDateFormat.parse(substring));
                if (format.startsWith("0")) {
                    format = format.substring(1);
                }
                testRecordBean.setDate(format);
                testRecordBean.setCount(records.get(i).getCount());
                chart.add(testRecordBean);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return chart;
    }

    /**
     * Empties the shared list in place and rebinds the adapter. It does nothing while records is
     * still null, which is the case before initDU.
     */
    public void clearRecords() {
        if (records != null) {
            records.clear();
            recodeAdapter.setRecords(records);
        }
    }

    /**
     * Sends the token as the Authorization header, plus page, a limit of 15, sid as an Integer,
     * pid and type_id. The fixed limit of 15 is what the "< 15" last-page checks elsewhere rely
     * on.
     */
    public void requestRecords(int page, int type_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Authorization", token);
        HashMap<String, Object> itemPrams = new HashMap<>();
        itemPrams.put("page", page);
        itemPrams.put("limit", 15);
        itemPrams.put("sid", Integer.valueOf(sid));
        itemPrams.put("pid", pid);
        itemPrams.put("type_id", type_id);
        requester.loadExamRecords(hashMap, itemPrams);
    }

    /**
     * Sets the y-axis maximum and rebuilds the six-label axis in dates. Each larger count is
     * raised to the next multiple of 40 above it: 50 becomes 50 + (40 - 10) = 80, and 80 becomes
     * 120. The later comparisons use this raised value, so a 70 after 80 changes nothing. The type
     * argument is not read.
     */
    public void drawChart(int columns, List<YChartBean.DataBean> data, int type) {
        // 获取数据源中最大的值
        maxCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (maxCount < data.get(i).getCount()) {
                maxCount = data.get(i).getCount();
                maxCount = maxCount + (40 - maxCount % 40);
            }
        }
        // Keeps the axis at least 0 to 80, even when every slot is zero.
        if (maxCount < 80) {
            maxCount = 80;
        }
        stripAdapter.setMaxCount(maxCount);
        dates.setWeightSum(columns);
        dates.removeAllViews();
        // Label 0 is the unit text, label 5 is "0", and labels 1 to 4 step down from the maximum.
        // With a maximum of 120 they read 120, 90, 60, 30; the division is exact because the
        // maximum is a multiple of 40.
        for (int i = 0; i < 6; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            textView.setTextSize(12);
            String s = "道";
            if (i != 0) {
                if (i != 5) {
                    s = String.format("%d", maxCount / 4 * (4 - (i - 1)));
                } else {
                    s = String.format("%d", 0);
                }
            }
            textView.setText(s);
            // The axis labels share a 196dp height split into five, with a tweak per pixel range.
            // At 2x density, 392 px gives 78 - 5 = 73 px per label. At 3x, 588 px skips the first
            // three tests and gives 117 - 7 = 110.
            int height = ClickUtil.dip2px(this, 196f);
            int i1 = height / 5;
            if (height < 400) {
                i1 = i1 - 5;
                params.height = i1;
            } else if (height > 600) {
                i1 = i1 + 6;
                params.height = i1;
            } else if (height > 400 && height < 550) {
                i1 = i1 + 4;
                params.height = i1;
            } else if (height > 400 && height < 600) {
                i1 = i1 - 7;
                params.height = i1;
            }
            // Bottom gravity aligns each label with the bottom of its slot so it lines up with the
            // bars.
            params.gravity = Gravity.BOTTOM;
            dates.addView(textView, params);
        }
    }

    /**
     * The single callback for every presenter reply, dispatched by bean type. It first swaps the
     * error panel for the record area. The null check stops it when the bound views are already
     * gone.
     */
    public void onDataLoaded(Object obj) {
        dismissLoading();
        if (netLin == null) {
            return;
        }
        netLin.setVisibility(View.GONE);
        linRecode.setVisibility(View.VISIBLE);
        if (obj instanceof YRecodeBean) {
            YRecodeBean yRecodeBean = (YRecodeBean) obj;
            int code = yRecodeBean.getCode();
            if (code == 0) {
                YRecodeBean.DataBean data = yRecodeBean.getData();
                if (data != null) {
                    int total = data.getTotal();
                    if (linKong == null) return;
                    if (total > 0) {
                        linDo.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        // Kept so the scroll listener can tell whether another page exists.
                        lastPageRecords = data.getT_tnlog_list();
                        // A page shorter than the limit of 15 sent by requestRecords marks the end
                        // of the list.
                        if (lastPageRecords != null && lastPageRecords.size() < 15) {
                            recyZhen.c();
                        }
                        // Appends rather than replaces; clearRecords must run first when the
                        // category changes, or old rows stay.
                        records.addAll(data.getT_tnlog_list());
                        recodeAdapter.setRecords(records);
                        // Switches the footer to its finished state once a page has arrived.
                        footLayout.setVisibility(View.VISIBLE);
                        textTi.setVisibility(View.VISIBLE);
                        footProgress.setVisibility(View.GONE);
                        loadText.setVisibility(View.GONE);
                        loadCompleteText.setVisibility(View.VISIBLE);
                        // Also ends paging when the accumulated count reaches the server total,
                        // for example 30 of 30 after two full pages.
                        if (total == records.size()) {
                            recyZhen.c();
                        }
                        // The listener is set again on every page. It reads records at click time,
                        // so it always sees the whole accumulated list.
                        recodeAdapter.setOnItemClickListener(new YRecodeAdapter.RecodeItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // ClickUtil.canClick gates rapid repeat taps before the record at
                                // the tapped position is read.
                                if (ClickUtil.canClick()) {
                                    if (records.size() > 0) {
                                        int type_id = records.get(position).getType_id();
                                        int exam_id = records.get(position).getId();
                                        int is_repair = records.get(position).getIs_repair();
                                        // Opens YDoExActivity for the tapped record with its
                                        // type_id, id and is_repair, plus fixed h_type 3, style 4,
                                        // t_dotype 4 and s_type "[-1]".
                                        Intent intent = new Intent(YDoRecodeActivity.this, YDoExActivity.class);
                                        intent.putExtra("type", type_id);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("exam_id", exam_id);
                                        intent.putExtra("is_repair", is_repair);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        // A total of 0 shows the empty state and hides both the list and the hint
                        // text.
                        linDo.setVisibility(View.GONE);
                        footLayout.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                        recyZhen.c();
                        textTi.setVisibility(View.GONE);
                    }
                }
            } else {
                // 请求数据出错
                showLoadFailed();
            }
        } else if (obj instanceof YChartBean) {
            // Chart reply: it builds zero-count slots for periodType and copies in the server
            // counts. Day and month copy by matching label text; week copies by position, and only
            // when both lists are the same length.
            YChartBean yChartBean = (YChartBean) obj;
            int code = yChartBean.getCode();
            if (code == 0) {
                List<YChartBean.DataBean> data = yChartBean.getData();
                if (data != null) {
                    // 判断图表使用请求返回的数据还是空数据
                    if (data.size() > 0) {
                        List<YChartBean.DataBean> realData;
                        if (periodType == 0) {
                            realData = toDayLabels(data);
                            chartList = buildEmptyChart();
                            for (int i = 0; i < realData.size(); i++) {
                                int count = realData.get(i).getCount();
                                String date = realData.get(i).getDate();
                                // An empty date abandons the whole update, which also skips the
                                // layout manager setup below, so the previous chart stays.
                                if (TextUtils.isEmpty(date)) return;
                                for (int j = 0; j < chartList.size(); j++) {
                                    if (date.equals(chartList.get(j).getDate())) {
                                        chartList.get(j).setCount(count);
                                    }
                                }
                            }

                            text.setText("日");
                        } else if (periodType == 1) {
                            realData = toWeekLabels(data);
                            chartList = buildEmptyChart();
                            for (int i = 0; i < realData.size(); i++) {
                                int count = realData.get(i).getCount();
                                String date = realData.get(i).getDate();
                                if (TextUtils.isEmpty(date)) return;
                                for (int j = 0; j < chartList.size(); j++) {
                                    // If the lengths differ, no week count is copied and every
                                    // week bar stays 0.
                                    if (realData.size() == chartList.size()) {// 真实数据与空数据长度一致时
                                        if (i == j)// 当索引匹配时，赋值
                                            chartList.get(j).setCount(count);
                                    }
                                }
                            }
                            text.setText("周");
                        } else if (periodType == 2) {
                            realData = toMonthLabels(data);
                            chartList = buildEmptyChart();
                            for (int i = 0; i < realData.size(); i++) {
                                int count = realData.get(i).getCount();
                                String date = realData.get(i).getDate();
                                if (TextUtils.isEmpty(date)) return;
                                for (int j = 0; j < chartList.size(); j++) {
                                    if (date.equals(chartList.get(j).getDate())) {
                                        chartList.get(j).setCount(count);
                                    }
                                }
                            }
                            text.setText("月");
                        }
                        // Six columns set the weight sum of the axis layout.
                        drawChart(6, chartList, periodType);
                        stripAdapter.setData(chartList, periodType);
                    } else {
                        // An empty reply still draws the full zero slot set, so the axis falls
                        // back to 0 to 80.
                        List<YChartBean.DataBean> emptyChart = buildEmptyChart();
                        drawChart(6, emptyChart, periodType);
                        stripAdapter.setData(emptyChart, periodType);
                    }
                }
                /*
                 * 循环布局管理器
                 * */
                LooperLayoutManager looperLayoutManager = new LooperLayoutManager();
                /*
                 * 设置是否开启循环布局
                 * */
                looperLayoutManager.setLooperEnable(true);
                new GalleryLayoutManager(0).recyclerView = recyclerView;
                // A fresh horizontal manager is made on each chart reply, then scrolled to the
                // last slot so the most recent period shows.
                layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(stripAdapter);
                scrollToPositionFromEnd(layoutManager, stripAdapter.getItemCount() - 1);
            }
        } else if (obj instanceof YChartWeekBean) {
            // Week-summary reply: it chooses one of three fixed hint texts. With one entry, that
            // entry's date after index 5 is compared with the second-to-last week number. With two
            // entries, the first count is compared with the second. With no entries it uses the
            // same text as equal counts, and with more than two it leaves the text unchanged.
            YChartWeekBean yChartWeekBean = (YChartWeekBean) obj;
            int code = yChartWeekBean.getCode();
            if (textTi == null) return;
            if (code == 0) {
                List<YChartWeekBean.DataBean> data = yChartWeekBean.getData();
                if (data != null) {
                    List<String> weekNumbers = DateUtil.toWeekNumbers(DateUtil.listNearbyWeekdays());
                    if (data.size() > 0) {
                        if (data.size() == 1) {
                            // The same DateUtil.listNearbyWeekdays list that requestWeekChart uses
                            // for its time window.
                            String lws = weekNumbers.get(weekNumbers.size() - 2);
                            String substring = data.get(0).getDate().substring(5);
                            if (substring.equals(lws)) {
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            } else {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            }
                        } else if (data.size() == 2) {
                            int totalTopic1 = data.get(0).getCount();
                            int totalTopic2 = data.get(1).getCount();
                            if (totalTopic1 > totalTopic2) {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            } else if (totalTopic1 < totalTopic2) {
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            } else if (totalTopic1 == totalTopic2) {
                                textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                            }
                        }
                    } else {
                        textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                    }
                }
            }
        }
    }

    /**
     * Failure callback. It shows the offline text when NetworkUtil reports no network and the
     * load-failed text otherwise, then shows the retry panel in place of the record area.
     */
    public void showError(String error) {
        dismissLoading();
        if (textOne == null) return;
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // 网络已断开
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            // 网络链接，数据请求出错
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // 显示控件
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }

    @NonNull
    public List<YChartBean.DataBean> toWeekLabels(List<YChartBean.DataBean> records) {
        List<String> weekNumbers = DateUtil.toWeekNumbers(DateUtil.listWeekdays(-12, 12));
        List<YChartBean.DataBean> chart = new ArrayList<>();
        for (int i = 1; i < weekNumbers.size(); i++) {
            // 单数
            if (i % 2 != 0) {
                YChartBean.DataBean testRecordBean = new YChartBean.DataBean();
                String week = weekNumbers.get(i);
                testRecordBean.setCount(0);
                testRecordBean.setDate(week);
                chart.add(testRecordBean);
            }
        }
        for (int i = 0; i < records.size(); i++) {
            String date = records.get(i).getDate();
            int count = records.get(i).getCount();
            String monthAndWeek = date.substring(4);
            for (int j = 0; j < chart.size(); j++) {
                if (monthAndWeek.equals(chart.get(j).getDate())) {// 日期匹配时给count赋值
                    chart.get(j).setCount(count);
                }
            }
        }
        return chart;
    }

    /**
     * Highlights one category tab in dataSelect and greys the other three; the next three select
     * methods repeat this pattern for their own tab.
     */
    public void selectAllTab() {
        all.setTextColor(getResources().getColor(R.color.dataSelect));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    /**
     * The first argument is sent as topic_type and the second as time_type.
     */
    public void requestChart(int type, int period) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Authorization", token);
        HashMap<String, Object> itemPrams = new HashMap<>();
        itemPrams.put("subject_id", sid);
        itemPrams.put("topic_type", type);
        itemPrams.put("time_type", period);
        // The window runs from two months ago to now, in seconds, whatever the period type; sid
        // goes as a String here, unlike in requestRecords.
        long lastTwo = DateUtil.timeTwoMonthsAgo();
        long currentTimeSeconds = DateUtil.currentTimeSeconds();
        itemPrams.put("start_time", lastTwo);
        itemPrams.put("end_time", currentTimeSeconds);
        requester.loadTestStatistics(hashMap, itemPrams);
    }

    @NonNull
    public List<YChartBean.DataBean> toMonthLabels(List<YChartBean.DataBean> records) {
        List<YChartBean.DataBean> chart = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            YChartBean.DataBean monthRecordBean = new YChartBean.DataBean();
            String format = records.get(i).getDate().substring(5);
            if (format.startsWith("0")) {
                format = format.substring(1);
            }
            format = format + "月";
            monthRecordBean.setDate(format);
            monthRecordBean.setCount(records.get(i).getCount());
            chart.add(monthRecordBean);
        }
        return chart;
    }

    public void selectChapterTab() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.dataSelect));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    /**
     * Asks for counts between the second and the second-to-last entries of
     * DateUtil.listNearbyWeekdays, so that list needs at least two entries. The local dates hides
     * the dates layout field inside this method.
     */
    public void requestWeekChart(int type, int period) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Authorization", token);
        HashMap<String, Object> itemPrams = new HashMap<>();
        itemPrams.put("topic_type", type);
        itemPrams.put("subject_id", sid);
        itemPrams.put("time_type", period);
        List<String> dates = DateUtil.listNearbyWeekdays();
        String startTime = dates.get(1);
        long seconds = DateUtil.parseToSeconds(startTime);
        String endTime = dates.get(dates.size() - 2);
        long seconds1 = DateUtil.parseToSeconds(endTime);
        itemPrams.put("start_time", seconds);
        itemPrams.put("end_time", seconds1);
        requester.loadWeekStatistics(hashMap, itemPrams);
    }

    public void selectYearTab() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.dataSelect));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void selectMockTab() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.dataSelect));
    }

    /**
     * Shows the day underline and hides the others with INVISIBLE, which keeps their layout space
     * so the tabs don't shift.
     */
    public void selectDayTab() {
        dayView.setVisibility(View.VISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        dayView.setBackground(getResources().getDrawable(R.drawable.origin_view));
        day.setTextColor(getResources().getColor(R.color.dataSelect));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void selectWeekTab() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.VISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        weekView.setBackground(getResources().getDrawable(R.drawable.origin_view));
        week.setTextColor(getResources().getColor(R.color.dataSelect));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    @Override
    public int getActivityLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity_u_do_recode;
    }

    public void selectMonthTab() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.VISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.dataSelect));
        monthView.setBackground(getResources().getDrawable(R.drawable.origin_view));
    }

    /**
     * Zero-count slots for the current periodType; any other value returns an empty list. Day
     * makes one M.dd label per date from DateUtil.listLast90Days. Week splits the list of
     * DateUtil.listWeekdaysShort(-12, 12) from index 1 on: odd indices become slots, and even
     * indices are passed to stripAdapter.setWeekLabels. Month adds the suffix to each recent
     * month, without a leading zero.
     */
    public List<YChartBean.DataBean> buildEmptyChart() {
        List<YChartBean.DataBean> chart = new ArrayList<>();
        if (periodType == 0) {
            List<Date> dates = DateUtil.listLast90Days();
            for (int i = 0; i < dates.size(); i++) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
                YChartBean.DataBean testRecordBean = new YChartBean.DataBean();
                String format = dateFormat.format(Long.valueOf(dates.get(i).getTime()));
                if (format.startsWith("0")) {
                    format = format.substring(1);
                }
                testRecordBean.setDate(format);
                testRecordBean.setCount(0);
                chart.add(testRecordBean);
            }
        } else if (periodType == 1) {
            List<String> weekNumbers = DateUtil.listWeekdaysShort(-12, 12);
            List<YChartBean.DataBean> weekChart = new ArrayList<>();
            // With 25 entries, indices 1 to 24 give 12 odd slots (1 to 23) and 12 even labels (2
            // to 24).
            for (int i = 1; i < weekNumbers.size(); i++) {
                // 双数
                if (i % 2 == 0) {
                    YChartBean.DataBean testRecordBean = new YChartBean.DataBean();
                    String week = weekNumbers.get(i);
                    testRecordBean.setDate(week);
                    testRecordBean.setCount(0);
                    weekChart.add(testRecordBean);
                } else {
                    // 单数
                    YChartBean.DataBean testRecordBean = new YChartBean.DataBean();
                    String week = weekNumbers.get(i);
                    testRecordBean.setDate(week);
                    testRecordBean.setCount(0);
                    chart.add(testRecordBean);
                }
            }
            // This side effect needs stripAdapter already built, which initDU does before the
            // first chart request.
            stripAdapter.setWeekLabels(weekChart);
        } else if (periodType == 2) {
            List<String> recentMonths = DateUtil.listRecentMonths();
            for (int i = 0; i < recentMonths.size(); i++) {
                YChartBean.DataBean monthRecordBean = new YChartBean.DataBean();
                String months = recentMonths.get(i);
                if (months.startsWith("0")) {
                    months = months.substring(1) + "月";
                } else {
                    months = months + "月";
                }
                monthRecordBean.setDate(months);
                monthRecordBean.setCount(0);
                chart.add(monthRecordBean);
            }
        }
        return chart;
    }

    @Override
    protected void initDU() {
        requester = new ExamRecordPresenter(this);
        {
            pid = PrefsManager.getInstance(this).getString("new_pid");
            sid = PrefsManager.getInstance(this).getString("new_sid");
            token = PrefsManager.getInstance(this).getString("token");
            chartData = new ArrayList<>();
            records = new ArrayList<>();
            stripAdapter = new StripAdapter(chartData, this);
            recyclerView.setVisibility(View.VISIBLE);
            recodeAdapter = new YRecodeAdapter(this, records);
        }
        // Vertical scrolling is turned off so the list moves with the outer NestedScrollView,
        // whose scroll listener drives paging.
        LinearLayoutManager recodeManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        requestChart(subjectType, periodType);
        requestWeekChart(0, 2);
        requestRecords(page, subjectType);
        // The widget's own pull and load-more are turned off; the scroll listener below triggers
        // loading instead.
        recyZhen.setPullRefreshEnabled(false);
        recyZhen.setLoadingMoreEnabled(false);
        recyZhen.setLayoutManager(recodeManager);
        recyZhen.setAdapter(recodeAdapter);
        footView = LayoutInflater.from(YDoRecodeActivity.this).inflate(R.layout.foot_item_layout, null);
        footLayout = footView.findViewById(R.id.foot_lin);
        footProgress = footView.findViewById(R.id.mtv_foot);
        loadText = footView.findViewById(R.id.load_text);
        loadCompleteText = footView.findViewById(R.id.load_complete);
        loadCompleteText.setText("没有更多记录了~");
        footLayout.setVisibility(View.GONE);
        recyZhen.addFooterView(footView);
        recyZhen.c();
        recyZhen.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the next page. Two seconds later it ends the load-more state, but only
                // if the view is still bound.
                page++;
                requestRecords(page, subjectType);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyZhen == null) return;
                        recyZhen.setLoadMoreComplete();
                    }
                }, 2000);
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部时
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The footer check guards against a scroll event after the views are unbound.
                    if (footLayout == null) return;
                    if (recodeAdapter != null) {
                        // 获取item总个数
                        int count = recodeAdapter.getItemCount();
                        // 上一页不足15条则没有更多数据
                        if (lastPageRecords != null && lastPageRecords.size() < 15) {
                            recyZhen.c();
                            return;
                        }
                        // The loading footer is shown only when there are already rows.
                        if (count > 0) {
                            footLayout.setVisibility(View.VISIBLE);//显示加载更多
                            loadCompleteText.setVisibility(View.GONE);// 隐藏没有更多了
                            footProgress.setVisibility(View.VISIBLE);
                            loadText.setVisibility(View.VISIBLE);
                        }
                    }
                    recyZhen.b();
                }
            }
        });
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("做题记录");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.u_no_wucuo));
        shoucang.setText("还没有做题记录哦～");
        netLin.setVisibility(View.GONE);
    }

    /**
     * Used when a reply carries a non-zero code. It always shows the load-failed state, without
     * checking the network.
     */
    public void showLoadFailed() {
        dismissLoading();
        if (imgNet == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * The category tabs reset paging, clear the list and reload both chart and records. The period
     * tabs reload only the chart. A click on dates matches no case and does nothing.
     */
    @OnClick({R.id.im_back, R.id.all, R.id.linian, R.id.zhangjie, R.id.moni, R.id.dates, R.id.lin_day, R.id.lin_week, R.id.lin_month, R.id.retry, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                // The launching intent is reused as the result, tagged with name and result code
                // 202. With no break, start then falls through into finish.
                Intent intent = getIntent();
                intent.putExtra("name", "activity");
                setResult(202, intent);
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry resets both the type and the period to 0 and reloads the chart and the records.
                subjectType = 0;
                periodType = 0;
                page = 1;
                clearRecords();
                requestChart(subjectType, 0);
                requestRecords(page, subjectType);
                selectAllTab();
                selectDayTab();
                break;
            case R.id.all:
                subjectType = 0;
                page = 1;
                clearRecords();
                requestRecords(page, subjectType);
                requestChart(subjectType, periodType);
                selectAllTab();
                break;
            case R.id.linian:
                subjectType = 1;
                page = 1;
                clearRecords();
                requestChart(subjectType, periodType);
                requestRecords(page, subjectType);
                selectYearTab();
                break;
            case R.id.zhangjie:
                subjectType = 2;
                page = 1;
                clearRecords();
                requestChart(subjectType, periodType);
                requestRecords(page, subjectType);
                selectChapterTab();
                break;
            case R.id.moni:
                subjectType = 3;
                page = 1;
                clearRecords();
                requestChart(subjectType, periodType);
                requestRecords(page, subjectType);
                selectMockTab();
                break;
            case R.id.lin_day:
                periodType = 0;
                // A period change leaves the record list and page untouched.
                requestChart(subjectType, 0);
                selectDayTab();
                break;
            case R.id.lin_week:
                periodType = 1;
                requestChart(subjectType, 1);
                selectWeekTab();
                break;
            case R.id.lin_month:
                periodType = 2;
                requestChart(subjectType, 2);
                selectMonthTab();
                break;
            default:
                break;
        }
    }
}
