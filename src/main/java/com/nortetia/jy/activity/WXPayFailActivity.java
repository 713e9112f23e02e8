/*
 * Shows a payment failure screen. The layout id goes to the base class, initVU sets the toolbar
 * title, initDU loads nothing, and the back container closes the screen.
 */
package com.nortetia.jy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;

public class WXPayFailActivity extends BaseActivity {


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

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpay_fail;
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("支付失败");
    }


    /**
     * Only the back container is wired; the other bound toolbar views have no actions here.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
