/*
 * Shows the user agreement as a fixed web page in the xie web view. The page loads during initDU
 * and the toolbar title is set during initVU. Tapping the back container closes the screen.
 */
package com.nortetia.jy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {



    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.xie)
    WebView xie;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initDU() {
        xie.loadUrl("http://lessons.example/privacy/userprivacy.html");

    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("用户协议");
    }

    /**
     * index is bound to the same handler but has no case in the switch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.im_back, R.id.index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
