/*
 * Lists the user's collected courses, requested with the stored token from initDU, on every resume
 * and after a pull-to-refresh. CollectRequester reports back through handleResponse or
 * showNetworkError. A successful YCollProBean with items fills the recycler view with a
 * YCollectCourseAdapter, an empty or null list shows the empty panel, and a failure shows the
 * network panel. The empty and error states share one set of panel views: netLin, imgNet, textOne,
 * textTwo and retry. Tapping a class saves its class URL under "class_url" and opens
 * YCollectCourseListActivity with its id and name.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.CollectRequester;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.course.YCollectCourseAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.YCollProBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCollectCourseActiity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null_btn)
    TextView collectCourseNullBtn;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;


    @OnClick({R.id.im_back, R.id.retry, R.id.collect_course_null_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The label on retry decides what it does. "去听课" goes to UHomeActivity tab 2; any
            // other label reloads here. handleResponse sets this label on every YCollProBean
            // response, and showNetworkState sets a reload label.
            case R.id.retry:
                // 重新加载时留在本页
                if (!retry.getText().toString().equals("去听课")) {
                    // The loading dialog is dismissed later by handleResponse or showNetworkError,
                    // when the request reports back.
                    showLoading();
                    loadCollectCourses();
                    break;
                }
                Intent intent1 = new Intent(YCollectCourseActiity.this, UHomeActivity.class);
                // UHomeActivity reads the tab number from this "tab" extra.
                intent1.putExtra("tab", 2);
                startActivity(intent1);
                // Finishing removes this screen from the back stack, so going back from the home
                // screen does not return here.
                finish();
                break;
        }

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_collect_course_actiity;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("收藏课程");
    }

    /**
     * Requests the list on every resume, in addition to the loads from initDU and from
     * pull-to-refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCollectCourses();
    }

    @Override
    protected void initDU() {
        // Load-more is turned on and then at once marked as having no more data, so pulling up
        // shows the footer but never starts a load.
        collectCourseRefreshLayout.setEnableLoadMore(true);
        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
        // This is a static field, so the blank no-more-data text is shared by every
        // ClassicsFooter, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        loadCollectCourses();
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh that starts while the activity is finishing is ignored.
                if (isFinishing()) {
                    return;
                }
                // After 2000 ms it starts a new request and then ends the spinner straight away,
                // without waiting for the response.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCollectCourses();
                        // The delayed task can run after the bindings are cleared, so it stops
                        // here rather than touching a null layout.
                        if (collectCourseRefreshLayout == null) {
                            return;
                        }
                        collectCourseRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    public void loadCollectCourses() {
        // The stored token is sent as the "Authorization" entry of the request map.
        String token = PrefsManager.getInstance(this).getString("token");
        CollectRequester collRequester = new CollectRequester(this);
        Map<String, Object> map = new HashMap<>();
        //收藏课程列表
        map.put("Authorization", token);
        collRequester.loadCollClasses(map);
    }

    public void handleResponse(Object object) {
        dismissLoading();

        if (object instanceof YCollProBean) {
            YCollProBean bean = (YCollProBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // A null retry means the views are gone, so it returns right after dismissing the
            // loading dialog.
            if (retry==null){
                return;
            }
            // The label is set before the code is checked, so after any course response,
            // successful or not, a tap on retry goes to the home screen instead of reloading.
            retry.setText("去听课");
            if (code == 0) {
                List<YCollProBean.DataBean> data = bean.getData();
                // A null list and an empty list both lead to the empty panel.
                if (data != null && data.size() > 0) {
                    if (netLin==null){
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    collectCourseRecyclerView.setVisibility(View.VISIBLE);
                    YCollectCourseAdapter adapter = new YCollectCourseAdapter(data, this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseRecyclerView.setAdapter(adapter);
                    adapter.setClickListener(new YCollectCourseAdapter.OnClassClickListener() {
                        @Override
                        public void onClassClick(YCollProBean.DataBean.CollClassListBean ListBean, int id, String name) {
                            //班级集合地址
                            String s_class_url = ListBean.getS_class_url();
                            // The URL goes through preferences instead of the intent, so the next
                            // screen reads it from "class_url".
                            PrefsManager.getInstance(YCollectCourseActiity.this).putString("class_url", s_class_url);
                            Intent intent = new Intent(YCollectCourseActiity.this, YCollectCourseListActivity.class);
                            // The id is passed as a String by appending an empty string; for
                            // example, id 12 becomes "12".
                            intent.putExtra("coll_id", id + "");
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                    });
                } else {
                    showEmptyState();
                }
            } else {
                // A non-zero code only shows a toast, and the panels stay as they were.
                ToastUtil.showToast(this, msg);
            }
        }


    }

    public void showNetworkError(String message) {
        dismissLoading();
        showNetworkState();
    }

    /**
     * It has no null guard beyond textOne, so it relies on all panel views being bound together.
     */
    public void showNetworkState() {
        if (textOne==null){
            return;
        }
        boolean b = NetworkUtil.isNetworkAvailable(this);
        if (!b) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Setting the "重试" label is what makes the next tap on retry reload instead of leaving.
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);//重试
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    /**
     * It has no null check on the views. The hint colour and the hidden textTwo stay in place
     * afterwards, because showNetworkState sets texts but not colour or visibility.
     */
    public void showEmptyState() {
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        retry.setVisibility(View.VISIBLE);
    }
}
