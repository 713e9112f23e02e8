/*
 * Shows the user's saved delivery addresses and lets them open the editor to add a new address or
 * change an existing one. loadAddresses sends the stored token through AddressRequest, and the
 * outcome arrives through handleAddressResult or onError. Those two methods switch between the
 * list and an empty or error panel. The panel's submit button has two jobs, chosen by its text: it
 * either retries the load or opens EditAddressActivity. The list is fetched again on every
 * onResume, so it stays current after editing.
 */
package com.nortetia.jy.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.mine.YAddressListAdapter;
import com.nortetia.jy.api2.AddressRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.YAddressListBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAddressActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.no_address_re)
    RelativeLayout noAddressRe;
    @BindView(R.id.texttwo)
    TextView texttwo;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("地址管理");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    @Override
    protected void onResume() {
        // initDU does nothing, so this is also where the first load happens; returning from
        // EditAddressActivity reloads the list as well.
        super.onResume();

            loadAddresses();

    }

    /**
     * Reads the "token" preference and sends it under the "Authorization" key; no loading
     * indicator is shown here, so the retry path calls showLoading itself before calling this.
     */
    public void loadAddresses() {
        AddressRequest addressRequest = new AddressRequest(MyAddressActivity.this);
        String token = PrefsManager.getInstance(MyAddressActivity.this).getString("token");
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", token);
        addressRequest.listAddresses(map);
    }

    /**
     * Dismisses the loading indicator before anything else, so a retry spinner always ends;
     * objects other than YAddressListBean are ignored after that.
     */
    public void handleAddressResult(Object registBean) {
        dismissLoading();
        if (registBean instanceof YAddressListBean) {
            YAddressListBean listBean = (YAddressListBean) registBean;
            int code = listBean.getCode();
            String msg = listBean.getMsg();
            // submit is null once the binding's unbind has cleared the fields, so a response
            // arriving after that leaves the views alone.
            if (submit == null) {
                return;
            }
            // Restores the empty-state texts that showLoadError may have replaced; once submit no
            // longer carries the retry label, tapping it opens the editor instead of reloading.
            submit.setText("添加收货地址");
            text.setText("还没有收货地址，快去添加吧!");
            texttwo.setVisibility(View.INVISIBLE);
            // Only code 0 counts as success; any other code just shows the server message and
            // leaves the visibility from the previous state unchanged.
            if (code == 0) {
                List<YAddressListBean.DataBean> data = listBean.getData();
                Log.e("tag", "onScuess: " + data);
                // Set even when addresses exist, because the panel is hidden in that case and only
                // shows this image when the list is empty.
                imAdd.setBackground(getResources().getDrawable(R.mipmap.u_no_address));
                if (data != null) {
                    if (data.size() > 0) {
                        // A new adapter is built on every load; the click listener below indexes
                        // the same data list, so position 0 opens the first address.
                        YAddressListAdapter listAdapter = new YAddressListAdapter(MyAddressActivity.this, data);
                        recyAddress.setLayoutManager(new LinearLayoutManager(MyAddressActivity.this));
                        recyAddress.setAdapter(listAdapter);
                        listAdapter.setOnItemClickListener(new YAddressListAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                YAddressListBean.DataBean dataBean = data.get(position);
                                Intent intent=new Intent(MyAddressActivity.this,EditAddressActivity.class);
                                intent.putExtra("databean",dataBean);
                                // Passing the selected address with type 1 marks an edit; the add
                                // paths call goTo with no extras.
                                intent.putExtra("type",1);
                                startActivity(intent);
                            }
                        });
                        noAddressRe.setVisibility(View.GONE);
                        recyAddress.setVisibility(View.VISIBLE);
                    } else {
                        recyAddress.setVisibility(View.GONE);
                        noAddressRe.setVisibility(View.VISIBLE);
                    }
                } else {
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * Uses the same submit null check as handleAddressResult, so a late failure after unbinding
     * does nothing.
     */
    public void onError(String result) {
        dismissLoading();
        if (submit == null) {
            return;
        }
        showLoadError();
    }

    /**
     * Chooses the no-network or load-failed image and texts depending on NetworkUtil, then shows
     * the panel in place of the list; both cases put the retry label on submit, which
     * onViewClicked tests.
     */
    public void showLoadError() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            text.setText("您的网络好像出现了点问题");
            texttwo.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            text.setText("数据加载失败");
            texttwo.setText("请点击重试");
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);

    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                // Compares against the exact label set by showLoadError; any other text drops into
                // the next case and opens the editor.
                if (submit.getText().equals("重试")) {
                    showLoading();
                    loadAddresses();
                    return;
                }
                // otherwise falls through and opens the editor like the add button
            case R.id.toolbar_right_test:
                goTo(EditAddressActivity.class);
                break;


        }
    }
}
