/*
 * Lists projects loaded through AccountPresenter, and swaps one layout between a content area (rl)
 * and an error panel (netLin inside ll). initDU starts the first load and wires retry to
 * reloadData, and the presenter reports back through handleResponse, showNetworkError or
 * showLoadFailed. A YInterestBean with code 0 and non-null data fills the recycler view with a
 * YAllProAdapter, while a null list falls back to showLoadFailed. A RegistBean with err 0 opens
 * UHomeActivity instead. The null checks on bound views make late callbacks return quietly once
 * unbind has set those fields to null.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.course.YAllProAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.RegistBean;
import com.nortetia.jy.bean.mine.YInterestBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.ToastUtil;

import java.util.List;

public class YAuditionAllProjectActivity extends BaseActivity {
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
    /**
     * Read from the "type" intent extra in initDU, and 0 when the extra is absent.
     */
    private int projectType;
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
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Starts each project-list request; reloadData replaces it with a fresh instance on every
     * retry.
     */
    private AccountPresenter loader;

    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_interested;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("全部项目");
        // The error panel starts hidden, and only showNetworkError and showLoadFailed make it
        // visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDU() {
        projectType = getIntent().getIntExtra("type", 0);
        loader=new AccountPresenter(this);
        loader.loadProjectList();
        // Retry is wired here in code rather than through @OnClick, so a tap always reloads
        // whatever text the panel shows.
        retry.setOnClickListener(view -> {
            reloadData(view);
        });
        Log.e("tag", "initData: ssss" );
    }
    /**
     * Reverses what the failure methods do: it hides netLin and ll and shows rl again, then waits
     * for the new request to call back into handleResponse or a failure method.
     */
    private void reloadData(View view) {
        showLoading();
        loader=new AccountPresenter(this);
        loader.loadProjectList();
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);

    }

    public void showNetworkError(String message) {
        Log.e("tag", "onFaile: "+message);
        dismissLoading();
        // Any failure callback still dismisses the loading dialog first, and stops before touching
        // views once the bindings are null.
        if (textOne==null){
            return;
        }
        // The message depends on connectivity at the time of failure: with no network it shows the
        // net image and a network hint, and otherwise the load_fail image and a reload hint.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Leaves the same panel state as showLoadFailed: error panel and ll visible, content area
        // rl gone.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }

    /**
     * Shows the same panel as the connected branch of showNetworkError, with the same null guard
     * on the views.
     */
    public void showLoadFailed() {
        dismissLoading();
        if (textOne==null){
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the runtime type of the presenter's result; an object of any other type only
     * dismisses the loading dialog.
     */
    public void handleResponse(Object object) {
        dismissLoading();
        if (object instanceof YInterestBean){
            YInterestBean mBean = (YInterestBean) object;
            int code = mBean.getCode();
            String msg = mBean.getMsg();
            // A non-zero code shows the server message as a toast and leaves the current panels as
            // they are.
            if (code == 0) {
                List<YInterestBean.DataBean> data = mBean.getData();
                if (data!=null){
                    // submit is shown before the recycler view is checked, so the submit button
                    // can appear even when the method then returns early.
                    if (submit==null){
                        return;
                    }
                    submit.setVisibility(View.VISIBLE);
                    if (recyclerView==null){
                        return;
                    }
                    rl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter receives the submit view and this activity along with the data,
                    // so it can act on the submit button itself.
                    YAllProAdapter mAdapter = new YAllProAdapter(data, this,0,submit,this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new YAllProAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int id,String name) {
                        }
                    });
                }else {
                    showLoadFailed();
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }else if (object instanceof RegistBean) {
            RegistBean bean = (RegistBean) object;
            int err = bean.getErr();
            // A non-zero err does nothing, and on success this screen stays on the back stack
            // beneath UHomeActivity.
            if (err == 0) {
                startActivity(new Intent(this, UHomeActivity.class));
            }
        }
    }
}
