/*
 * Hosts two tabs that swap one child fragment inside the rank_main container: one tab shows
 * openClassFragment, the other lookBackFragment. Both children are created once with this fragment
 * and reused on every switch, so each keeps its own state across tab changes. initData styles the
 * status bar and shows openClassFragment first. onViewClicked, wired by the generated binding,
 * moves the highlight background and text color to the tapped tab and switches the container's
 * child.
 */
package com.nortetia.jy.fragment.live.open;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.util.FragmentSwitcher;

public class YLiveOpenClassFragment extends BaseFragment {


    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    /**
     * Created along with the host and passed to FragmentSwitcher each time its tab is chosen, so
     * the same instance is reused.
     */
    YOpenClassFragment openClassFragment = new YOpenClassFragment();
    YLookBackFragment lookBackFragment = new YLookBackFragment();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_u_live_open_class;
    }


    @Override
    protected void initData() {
        final ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.dataSelect).fullScreen(false).init();
        FragmentSwitcher.switchFragment(getChildFragmentManager(), openClassFragment, R.id.rank_main);

    }

    @Override
    protected void initView(View view) {

    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                // Each branch resets the other tab first and then highlights the tapped one, so
                // exactly one tab shows the selected background and color.
                tv_xiaozu.setBackgroundResource(R.color.transparent);
                tv_zhaosheng.setBackgroundResource(R.drawable.bg_tab_click_check);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getChildFragmentManager(), openClassFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.color.transparent);
                tv_xiaozu.setBackgroundResource(R.drawable.bg_tab_click_check);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getChildFragmentManager(), lookBackFragment, R.id.rank_main);
                break;
        }
    }
}
