/*
 * Hosts two tab-switched fragments, UCollClassFragment and UTopicCollFragment, in the rank_main
 * container, starting with UCollClassFragment in initDU. Each tab click restyles both tab labels
 * and then switches the container to that tab's fragment. The chosen tab gets bg_tab_click_check
 * and dataApp text; the other is reset to a transparent background and use_gray text.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.fragment.my.UCollClassFragment;
import com.nortetia.jy.fragment.my.UTopicCollFragment;
import com.nortetia.jy.util.FragmentSwitcher;

public class YCollActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    /**
     * Field initializers create both fragments with the activity, so each switch passes the same
     * two instances rather than new ones.
     */
    UCollClassFragment classFragment = new UCollClassFragment();
    UTopicCollFragment topicFragment = new UTopicCollFragment();
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_coll;
    }

    @Override
    protected void initDU() {
        FragmentSwitcher.switchFragment(getSupportFragmentManager(), classFragment, R.id.rank_main);
    }

    @Override
    protected void initVU() {

    }

    @OnClick({R.id.iv_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // No active-tab state is kept, so tapping the current tab again just reapplies the
            // same styling and switch.
            case R.id.tv_zhaosheng:
                tv_xiaozu.setBackgroundResource(R.color.transparent);
                tv_zhaosheng.setBackgroundResource(R.drawable.bg_tab_click_check);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getSupportFragmentManager(), classFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.color.transparent);
                tv_xiaozu.setBackgroundResource(R.drawable.bg_tab_click_check);

                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getSupportFragmentManager(), topicFragment, R.id.rank_main);
                break;
        }
    }


}
