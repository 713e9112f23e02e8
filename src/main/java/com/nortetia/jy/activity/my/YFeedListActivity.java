/*
 * Shows the user's past feedback entries. initDU, and the retry button after a failure, request
 * the list with the stored token. onResponse fills a RecyclerView or shows an empty-state panel.
 * onFailure shows an error panel whose image and text depend on whether the network is available,
 * and it offers retry.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.FeedbackRequest;
import com.nortetia.jy.adapter.mine.YFeedListAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.YFeedListBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YFeedListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * A new request helper is made on each call. Its result arrives through onResponse or
     * onFailure.
     */
    public void loadFeedList() {
        FeedbackRequest feedbackRequest = new FeedbackRequest(YFeedListActivity.this);
        String token = PrefsManager.getInstance(this).getString("token");
        Map<String, Object> map = new HashMap<>();
        // The stored token is sent as the Authorization value.
        map.put("Authorization", token);
        feedbackRequest.getFeedList(map);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_feed_list;
    }

    public void onResponse(Object response) {

        // Loading is dismissed for any response, before the type check.
        dismissLoading();

        if (response instanceof YFeedListBean) {
            YFeedListBean response1 = (YFeedListBean) response;

            int responseCode = response1.getCode();
            String msg = response1.getMsg();

            if (responseCode == 0) {
                List<YFeedListBean.DataBean> data = response1.getData();

                // A null or empty list falls through to the empty-state panel below.
                if (null != data && data.size() > 0) {

                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);

                    // Each successful load builds a new adapter and layout manager, which replace
                    // the ones from any earlier load.
                    YFeedListAdapter adapter = new YFeedListAdapter(YFeedListActivity.this, data);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(YFeedListActivity.this));
                    recyFeedBack.setAdapter(adapter);

                } else {
                    // An empty result reuses the error panel with the empty-state image, and hides
                    // the second line and the retry button.
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);

                    imgNet.setBackgroundResource(R.mipmap.u_no_kongqeu);
                    textOne.setText("");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);

                }

            } else {
                // A non-zero code shows the server message and leaves the current view as it is.
                ToastUtil.showToast(YFeedListActivity.this, msg);
            }

        }
    }

    public void onFailure(String error) {
        dismissLoading();
        showNetworkError();

    }


    /**
     * 请求失败时显示异常布局
     */
    public void showNetworkError() {
        // textOne is null after unbind, so a late failure does nothing.
        if (textOne == null) {
            return;
        }
        // No connectivity shows the network image and both hint lines. Otherwise the load-failure
        // image is shown with blank text.
        if (!NetworkUtil.isNetworkAvailable(YFeedListActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("");
            textTwo.setText("");


        }
        // Both failure cases show retry and hide the list.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);


    }


    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:

                // Retry shows loading, which the next onResponse or onFailure dismisses.
                showLoading();

                loadFeedList();

                break;
        }
    }

    @Override
    protected void initDU() {
        // The first load starts here without a loading indicator.
        loadFeedList();
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("");
    }




}
