/*
 * Shows the user's wrong-answer records as an expandable list, or an empty or error panel in its
 * place. Each onStart and each retry tap calls loadData, which reads the stored token and sid and
 * passes them to QuestionListRequest. showData turns a YWrongBankBean into up to three groups for
 * WrongBankExpandableAdapter, and showError replaces the list with the net_lin panel. All methods
 * share the bound view fields, which become null once the bindings are cleared, so callbacks that
 * can run late check them first.
 */
package com.nortetia.jy.activity.doexeces;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.topic.WrongBankExpandableAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.topic.YWrongBankBean;
import com.nortetia.jy.library.expand.XExpandableListView;
import com.nortetia.jy.presenter3.QuestionListRequest;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWrongActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {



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
     * Replaced by a new adapter on each showData that yields at least one group, rather than
     * updated in place.
     */
    private WrongBankExpandableAdapter adapter;

    /**
     * Ends as the type of the last group added in showData (groups are added as 1, 3, 2); if no
     * group is added it keeps its earlier value.
     */
    private int currentType;
    private List<YWrongBankBean> wrongList;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_wrong;
    }

    @Override
    protected void initDU() {
        // Passing null removes the list's built-in expand arrow.
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
        expand.setPullLoadEnable(true);
        // Neither pull-to-refresh nor load-more fetches anything here; each only hides its spinner
        // after 2000 ms. The second null check inside each Runnable is needed because the field
        // can be cleared while the delay runs.
        expand.setXListViewListener(new XExpandableListView.PullListener() {
            @Override
            public void onRefresh() {
                if (expand == null){
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null){
                            return;
                        }
                        expand.stopRefresh();
                    }
                },2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null){
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null){
                            return;
                        }
                        expand.stopLoadMore();
                    }
                },2000);
            }
        });
    }

    public void loadData() {
        // The token goes into the first map under "Authorization" and the sid into the second
        // under "sid", and loadWrongList takes them in that order.
        String token = PrefsManager.getInstance(this).getString("token");
        QuestionListRequest request = new QuestionListRequest(this);
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        String sid = PrefsManager.getInstance(this).getString("new_sid");
        Map<String,Object> map1 = new HashMap<>();
        map1.put("sid",sid);
        request.loadWrongList(map,map1);
    }

    @Override
    protected void initVU() {
        // Sets up the empty-state panel in advance, so it shows the no-records text and image when
        // it is made visible.
        toolbarTitle.setText("错题记录");
        imgNet.setBackgroundResource(R.mipmap.u_no_wucuo);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }

    /**
     * Only a YWrongBankBean with err 0 and non-null data changes the screen; any other result just
     * dismisses the loading indicator and leaves the views as they were.
     */
    public void showData(Object result) {
        dismissLoading();
        // netLin is null once the bindings are cleared, for example when a response arrives after
        // the screen has closed, so the method stops before touching any view.
        if (netLin == null){
            return;
        }
        if (result instanceof YWrongBankBean){
            YWrongBankBean bean = (YWrongBankBean) result;
            if (bean.getErr() == 0){
                YWrongBankBean.DataBean data = bean.getData();
                if (data != null){
                    int o_total = data.getO_total();
                    int th_total = data.getTh_total();
                    List<YWrongBankBean.DataBean.SqListBean> sq_list = data.getSq_list();

                    // Groups are added in a fixed order: type 1 if o_total is non-zero, type 3 if
                    // th_total is non-zero, then type 2 if sq_list has entries, and only the type
                    // 2 group carries data. Example: o_total 4, th_total 0 and two sq_list entries
                    // give groups of types 1 and 2, and currentType ends as 2.
                    wrongList = new ArrayList<>();
                    YWrongBankBean bean1 = new YWrongBankBean();
                    if (o_total != 0){
                        bean1.setTitle("历年真题");
                        currentType = 1;
                        bean1.setType(1);
                        wrongList.add(bean1);
                    }

                    YWrongBankBean bean2 = new YWrongBankBean();
                    if (th_total != 0){
                        bean2.setTitle("模拟试题");
                        currentType = 3;
                        bean2.setType(3);
                        wrongList.add(bean2);
                    }

                    if (sq_list != null&&sq_list .size()>0) {
                        YWrongBankBean bean3 = new YWrongBankBean();
                        bean3.setTitle("章节练习");
                        currentType = 2;
                        bean3.setType(2);
                        bean3.setData(data);
                        wrongList.add(bean3);
                    }

                    // The list was created just above, so only its size decides the branch. With
                    // no groups the empty panel is shown and retry stays hidden.
                    if (wrongList != null && wrongList.size() > 0) {
                        expand.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        adapter = new WrongBankExpandableAdapter(wrongList, YWrongActivity.this,expand);
                        expand.setAdapter(adapter);
                    } else {
                        if (imgNet == null) return;
                        expand.setVisibility(View.GONE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_wucuo));
                        textOne.setText("还没有错题记录哦～");
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Chooses the wording by whether a network is available at this moment: the network image and
     * message when none is, the load-failure ones otherwise. Either way, retry and the second line
     * are made visible, undoing the hiding done by initVU or by the empty case in showData.
     */
    public void showError(String message) {
        dismissLoading();
        if (textTwo == null)return;
        if (!NetworkUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading indicator here as well, so it is not left showing when the screen
        // closes mid-load.
        dismissLoading();
    }

    @Override
    protected void onStart() {
        // Loading here rather than once at creation means the list is fetched again each time the
        // screen comes back to the foreground.
        super.onStart();
        loadData();
    }

    /**
     * Both ids reach this method through the listeners set in the binding class.
     */
    @OnClick({R.id.im_back,R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                loadData();
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks child taps as handled, so nothing more happens on them.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Returning false lets the list run its default expand or collapse for the tapped group.
        return false;
    }
}
