/*
 * Hosts two tabs that swap a child fragment in the rank_main container: one tab shows a
 * YPlaybackTimeFragment, the other the course list fragment. Both child fragments are created once
 * with this fragment and reused on every switch, so each keeps its own state between tab changes.
 * initData shows the time fragment first. onViewClicked restyles the two tab labels and asks
 * FragmentSwitcher to show the chosen child fragment.
 */
package com.nortetia.jy.fragment.live.playback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.util.FragmentSwitcher;

public class YPlaybackFragment extends BaseFragment {
    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.re_tab)
    LinearLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    /**
     * Created at field initialisation, so the same instances are passed to FragmentSwitcher on
     * every tab change.
     */
    YPlaybackTimeFragment timeFragment = new YPlaybackTimeFragment();
    YPlaybackCourseFragment courseFragment = new YPlaybackCourseFragment();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_playback;
    }

    @Override
    protected void initData() {
        // Shows the time fragment on first load, which matches the tab that the first click branch
        // styles as selected.
        FragmentSwitcher.switchFragment(getChildFragmentManager(), timeFragment, R.id.rank_main);
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        // Each branch sets the clicked tab's background and text colour to the selected style and
        // the other tab to the transparent, gray style before switching the content.
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                tv_xiaozu.setBackgroundResource(R.color.transparent);
                tvZhaosheng.setBackgroundResource(R.drawable.bg_tab_click_check);
                tvZhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getChildFragmentManager(), timeFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tvZhaosheng.setBackgroundResource(R.color.transparent);
                tv_xiaozu.setBackgroundResource(R.drawable.bg_tab_click_check);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                FragmentSwitcher.switchFragment(getChildFragmentManager(), courseFragment, R.id.rank_main);
                break;
        }
    }


}
