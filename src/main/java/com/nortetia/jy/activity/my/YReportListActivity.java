/*
 * Shows the user's submitted reports. On start it sends a load request with the stored token in
 * the Authorization header, and showReportList or onLoadError take the outcome. A successful,
 * non-empty list fills a vertical RecyclerView through YReportListAdapter. An empty list shows a
 * placeholder panel with a no-content image and no retry button. A failure shows the same panel
 * with a connectivity or load-failure message and a retry button; retry shows the loading
 * indicator and requests again.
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
import com.nortetia.jy.adapter.mine.YReportListAdapter;
import com.nortetia.jy.presenter.mine.ReportRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.YReportListBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YReportListActivity extends BaseActivity {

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
    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_feed_list;
    }

    @Override
    protected void initDU() {
        // The first load starts here without showLoading; only the retry path shows the indicator
        // first.
        loadReports();
    }

    /**
     * 加载反馈列表
     */
    public void loadReports() {
        // Each call builds a fresh request with the token as stored at that moment.
        ReportRequest mFeedBackRequest = new ReportRequest(this);
        String token = PrefsManager.getInstance(YReportListActivity.this).getString("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        mFeedBackRequest.loadReports(headers);
    }

    /**
     * 显示报告列表
     * @param data 报告数据
     */
    public void showReportList(Object data) {
        // The indicator is dismissed before the type check, so it goes away even for an unexpected
        // response type.
        dismissLoading();
        if (data instanceof YReportListBean) {
            YReportListBean result = (YReportListBean) data;
            int err = result.getErr();
            String msg = result.getMsg();
            if (err == 0) {
                List<YReportListBean.DataChildBean> list = result.getData().getList();
                // A null list and an empty list both lead to the placeholder branch.
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are set on each successful load, replacing
                    // whatever a previous load showed.
                    YReportListAdapter commAdapter = new YReportListAdapter(this, list);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(commAdapter);
                } else {
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.u_no_kongqeu);
                    textOne.setText("");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }

            } else {
                // A server error only shows its message; the list and the panel keep whatever
                // state they had.
                ToastUtil.showToast(YReportListActivity.this, msg);
            }
        }
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("");
    }

    /**
     * 加载报告失败
     * @param error 错误信息
     */
    public  void onLoadError(String error){
        dismissLoading();
        showNetError();
    }

    /**
     * 加载错误
     */
    public void showNetError() {

        // textOne is null once the bindings are cleared, so a failure arriving after that changes
        // nothing.
        if (this.textOne == null) {
            return;
        }

        // The message is chosen by connectivity at the moment of failure, not by the error text
        // received.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            this.textOne.setText("您的网络好像出现了点问题");
            this.textTwo.setText("点击按钮再试一下吧!");
            this.imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            this.imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            this.textOne.setText("");
            this.textTwo.setText("");
        }

        this.retry.setVisibility(View.VISIBLE);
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
                // Retry shows the indicator first; showReportList or onLoadError dismisses it when
                // the outcome arrives.
                showLoading();
                loadReports();
                break;
        }
    }
}
