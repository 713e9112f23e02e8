/*
 * Lists collected questions for the sid passed in the intent, using an expandable list. Each
 * onStart, or a retry tap, sends a QuestionListRequest whose reply reaches handleResult. A
 * successful non-empty list replaces the adapter. An empty list shows the placeholder panel.
 * handleError shows either a network message or a load-failure message, each with a retry button.
 * Pull-to-refresh and load-more fetch nothing: they only stop their indicator after two seconds.
 */
package com.nortetia.jy.activity.doexeces;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.topic.CollBankAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.topic.YCollBankBean;
import com.nortetia.jy.library.expand.XExpandableListView;
import com.nortetia.jy.presenter3.QuestionListRequest;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YDoCollActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.index)
    TextView index;
    /**
     * Nothing in this class changes it, so every adapter is built with page 1.
     */
    int page=1;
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
    /**
     * Replaced whole on each successful non-null reply.
     */
    private List<YCollBankBean.DataBean> dataList;

    @Override
    protected void initDU() {
        // The s_name extra becomes the title, and the fixed default title is used when the extra
        // is missing or empty.
        String r_name = getIntent().getStringExtra("s_name");
        if (!TextUtils.isEmpty(r_name)) {
            toolbarTitle.setText(r_name);
        } else {
            toolbarTitle.setText("收藏试题");
        }
        // A null indicator removes the list's default group arrow.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        //设置刷新
        expand.setPullLoadEnable(true);
        // The null checks, including those inside the delayed runnables, skip work once the expand
        // field has been cleared after the view is torn down.
        expand.setXListViewListener(new XExpandableListView.PullListener() {
            @Override
            public void onRefresh() {
                if(expand==null){
                    return;
                }
              expand.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      if(expand==null){
                          return;
                      }
                      expand.stopRefresh();
                  }
              },2000);
            }

            @Override
            public void onLoadMore() {
                if(expand==null){
                    return;
                }
               expand.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       if(expand==null){
                           return;
                       }
                       expand.stopLoadMore();
                   }
               },2000);
            }
        });
    }

    @Override
    protected void initVU() {
        imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_wrong;
    }

    public void handleResult(Object object) {
        // Dismissing the loading view first stops it even when the reply is then ignored.
        dismissLoading();
        // A null netLin means the views are no longer bound, so the reply is dropped.
        if(netLin==null){
            return;
        }
        if (object instanceof YCollBankBean) {
            YCollBankBean yCollBankBean = (YCollBankBean) object;
            if (yCollBankBean.getCode() == 0) {
                List<YCollBankBean.DataBean> data = yCollBankBean.getData();
                // A null list, or a non-zero code, leaves the views unchanged.
                if (data != null) {
                    dataList = data;
                    if (dataList.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        expand.setVisibility(View.VISIBLE);
                        // A new adapter is built for every non-empty reply and gets the list, the
                        // list view, page and the token.
                        CollBankAdapter adapter = new CollBankAdapter(dataList, this, expand, page,returnToken(this));
                        expand.setAdapter(adapter);
                    } else {
                        // The empty state also hides retry, which an earlier error may have shown.
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_wushou));
                        textOne.setText("还没有收藏试题哦～");
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void handleError(String string) {
        dismissLoading();
        // Network availability picks the message: a connectivity hint when offline, otherwise a
        // generic load failure.
        boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (textOne == null) {
            return;
        }
        if (!isNetWorkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // A retry tap reaches onViewClicked, which shows loading and calls loadData again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true marks child clicks as handled, so the list does no default processing for
     * them.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning false lets the list expand and collapse groups in the default way.
        return false;
    }

    @Override
    protected void onStart() {
        // Loading on every onStart refreshes the list each time the screen becomes visible again.
        super.onStart();
        loadData();
    }

    /**
     * The sid extra must be a decimal integer, because parseInt throws on null or other text. The
     * stored token is sent as the Authorization header exactly as saved.
     */
    private void loadData() {
        String sid = getIntent().getStringExtra("sid");
        String token = PrefsManager.getInstance(this).getString("token");
        QuestionListRequest request = new QuestionListRequest(this);
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        String newSid = PrefsManager.getInstance(this).getString("new_sid");
        Map<String, Object> params = new HashMap<>();
        params.put("sid", Integer.parseInt(sid));
        Log.e("tag", "getDatas: "+params.toString() );
        request.loadCollectList(headers, params);
    }

    /**
     * Both ids are wired by the generated binding; the retry case shows loading before reloading.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                loadData();
                break;
        }
    }
}
