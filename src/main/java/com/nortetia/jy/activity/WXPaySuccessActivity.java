/*
 * Shows the payment-success screen. initVU sets the toolbar title. Both the back button and the
 * success view open UHomeActivity and finish this activity, so the success page does not stay on
 * the back stack.
 */
package com.nortetia.jy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.base.BaseActivity;

public class WXPaySuccessActivity extends BaseActivity {

    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.success)
    TextView success;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpay_success;
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("支付成功");
    }

    /**
     * Both ids share one branch, so the back arrow and the success view behave the same. Any other
     * id falls through the switch and does nothing.
     */
    @OnClick({R.id.im_back, R.id.success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
            case R.id.success:
                startActivity(new Intent(this, UHomeActivity.class));
                finish();
                break;
        }
    }
}
