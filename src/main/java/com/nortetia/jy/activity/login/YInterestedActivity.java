/*
 * Lets the user pick one project of interest from a list supplied by the server and submit it,
 * either to go on with registration or to save it as a preference. initDU starts the list request
 * through AccountPresenter. onDataReceived fills the RecyclerView from a YInterestBean and handles
 * a GlobalBean reply, while onRequestFailed and showLoadFailure swap the list for an error panel
 * with a retry button. The type extra chooses the submit path: 2 clears stored preferences up
 * front and passes the choice to YRegisterActivity, and any other value stores it locally and
 * sends it to the server. selectedId and selectedName are shared between the item listener and
 * submit.
 */
package com.nortetia.jy.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.mine.YInterestAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.bean.mine.YInterestBean;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YInterestedActivity extends BaseActivity {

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
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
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
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Intent extra with a default of 0; only the value 2 changes behaviour.
     */
    private int type;
    /**
     * Set by the adapter's onChoose callback; stays 0, and selectedName null, until an item is
     * chosen.
     */
    private int selectedId;
    private String selectedName;
    /**
     * A fresh instance replaces this one on every retry.
     */
    private AccountPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_interested;
    }

    @Override
    protected void initVU() {
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("选择感兴趣项目");
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 2) {
            // Wipes everything PrefsManager holds before the list loads.
            PrefsManager.getInstance(this).clear();
        }
        presenter = new AccountPresenter(this);
        presenter.loadProjectList();
        retry.setOnClickListener(this::onRetry);
    }

    /**
     * Restores the list container and hides the error panel before reloading, so the failure
     * handlers can show the panel again if this attempt fails too.
     */
    private void onRetry(View view) {
        showLoading();
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        presenter = new AccountPresenter(this);
        presenter.loadProjectList();
    }

    /**
     * Used when a list reply carries no data; shows the same panel as the server-error case in
     * onRequestFailed, without checking the network.
     */
    public void showLoadFailure() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    public void onDataReceived(Object o) {
        dismissLoading();
        if (o instanceof YInterestBean) {
            // recyclerView is null once the bindings are cleared, so a list reply that arrives
            // after the screen is gone returns here.
            if (recyclerView == null) {
                return;
            }
            YInterestBean bean = (YInterestBean) o;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                List<YInterestBean.DataBean> data = bean.getData();
                if (data != null) {
                    YInterestAdapter adapter = new YInterestAdapter(data, this,0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new YInterestAdapter.InterestItemClickListener() {
                        @Override
                        public void onChoose(int yid, String name) {
                            selectedId = yid;
                            selectedName = name;
                            Log.e("tag", "OnItemClick: " + selectedName);
                                // The choice is always recorded, but the submit button is
                                // relabelled and enabled only when a non-empty inte_pid preference
                                // exists.
                                String interId = PrefsManager.getInstance(YInterestedActivity.this).getString("inte_pid");
                                if (!TextUtils.isEmpty(interId)) {
                                    submit.setText("选好了(1/1)");
                                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                                    submit.setEnabled(true);
                                }
                        }
                    });
                } else {
                    showLoadFailure();
                }

            } else {
                // A non-zero code shows the server's message and leaves the list as it was.
                ToastUtil.showToast(this, msg);
            }
        } else if (o instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) o;
            int code = globalBean.getCode();
            // Only code 0 opens the home screen; any other code keeps the user here with no
            // message, and this activity is not finished either way.
            if (code == 0) {
                Intent intent = new Intent(this, UHomeActivity.class);
                startActivity(intent);
            }
        }
    }


    public void onRequestFailed(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        //页面已销毁
        if (textOne == null) {
            return;
        }
        // Picks the message and image by whether the device has a network right now: no network
        // gives a connectivity hint, otherwise a generic load failure.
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
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                if (type == 2) {
                    Intent intent = new Intent(this, YRegisterActivity.class);
                    // Passes the chosen id and name on to registration and closes this screen.
                    intent.putExtra("pid", selectedId);
                    intent.putExtra("pname", selectedName);
                    startActivity(intent);
                    finish();
                } else {
                    //列表
                    NewLoginBean.DataBean.PListBean pListBean = new NewLoginBean.DataBean.PListBean();
                    List<NewLoginBean.DataBean.PListBean> list = new ArrayList<>();
                    pListBean.setId(selectedId);
                    pListBean.setName(selectedName);
                    list.add(pListBean);
                    Gson gson = new Gson();
                    String str = gson.toJson(list);
                    PrefsManager.getInstance(this).putString("like_list", str);
                    String token = PrefsManager.getInstance(this).getString("token");
                    Map<String, Object> headers = new HashMap<>();
                    // The token read from preferences is sent unchanged as the Authorization
                    // header.
                    headers.put("Authorization", token);
                    Map<String, Object> paramsMap = new HashMap<>();
                    // The id is sent as a string under like_pid.
                    paramsMap.put("like_pid", String.valueOf(selectedId));
                    if (presenter != null) {
                        presenter.likeProject(headers, paramsMap);
                    }
                }
                break;
        }
    }
}
