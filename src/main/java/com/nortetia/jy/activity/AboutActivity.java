package com.nortetia.jy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.mvp.UpdatePresenter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.UpdateBean;
import com.nortetia.jy.util.AppUpdater;

import java.util.Calendar;

public class AboutActivity extends BaseActivity  {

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
    @BindView(R.id.login_head)
    ImageView loginHead;
    @BindView(R.id.yuxue)
    TextView yuxue;
    @BindView(R.id.jiancha)
    TextView jiancha;
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.str_copyright)
    TextView str_copyright;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initDU() {
        // The end year comes from getYear when the screen is set up, so it follows the device
        // clock rather than a fixed value.
        str_copyright.setText("Copyright @ 2019-"+getYear());
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("关于示例书院app");
    }


    public void onTextEvent(String eventType) {

    }

    /**
     * Reads the year field of a Calendar built for the default time zone and locale.
     */
    public static int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }


    /**
     * Acts only when data is an UpdateBean whose code is 0 and whose info part is not null. Any
     * other object, a nonzero code or a null info part is ignored without notice.
     */
    public void handleUpdate(Object data) {
        if (data instanceof UpdateBean) {
            UpdateBean applet= (UpdateBean) data;
            UpdateBean.InfoBean bean = applet.getData();
            if(applet.getCode() == 0&&bean!=null){
                AppUpdater.getInstance().checkUpdate(this, bean, false);
            }
        }
    }


    @OnClick({R.id.im_back, R.id.re})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the branch. Each tap on re
        // builds a new presenter.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re:
                new UpdatePresenter(AboutActivity.this).checkUpdate();
                break;
        }
    }
}
