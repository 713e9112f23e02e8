/*
 * Shows a two-tab screen, titled with the toolbar text set in initVU, where each tab is a
 * WrongTabFragment in a pager the user cannot swipe. A hand-built strip of tab views switches the
 * pager and moves its indicator. A checkbox sends a mode change to the server through
 * WrongTopicRequest. Each onResume asks for the current mode and the counts. The replies come back
 * through handleResult, which sets the checkbox, fills in the today and all totals, and wires
 * those two rows to open DoWrongExActivity. initDU must create the request before onResume uses
 * it.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.topic.WrongPagerAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.topic.WrongNumBean;
import com.nortetia.jy.bean.topic.WrongSetStateBean;
import com.nortetia.jy.bean.topic.WrongStateBean;
import com.nortetia.jy.fragment.question.WrongTabFragment;
import com.nortetia.jy.presenter3.WrongTopicRequest;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongActicity extends BaseActivity {
    @BindView(R.id.toolbar_titles)
    TextView toolbar_titles;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.cb_wrong_top)
    CheckBox cb_wrong_top;
    @BindView(R.id.tv_wrong_today)
    TextView tv_wrong_today;
    @BindView(R.id.tv_wrong_all)
    TextView tv_wrong_all;
    @BindView(R.id.ll_wrong_tab)
    LinearLayout ll_wrong_tab;
    @BindView(R.id.ll_wrong_all)
    LinearLayout ll_wrong_all;
    @BindView(R.id.ll_wrong_today)
    LinearLayout ll_wrong_today;
    @BindView(R.id.vp_wrong)
    NoScrollViewPager vp_wrong;
    @BindView(R.id.hsv_wrong_tab)
    HorizontalScrollView hsv_wrong_tab;
    /**
     * Used both for the mode change sent from the checkbox and for the loads made in onResume.
     */
    private WrongTopicRequest request;
    private String token;
    /**
     * Must hold a decimal integer, because initVU and onResume pass it to Integer.parseInt, which
     * throws on null or non-numeric text.
     */
    private String newPid;
    /**
     * The length of this array sets how many fragments and tab views are built and the order of
     * their positions.
     */
    String[] tabTitles = new String[]{"章节练习", "试卷（历年真题、模拟试卷）"};

    @Override
    protected void initDU() {
        request = new WrongTopicRequest(this);
    }

    @Override
    protected void initVU() {
        toolbar_titles.setText("错题本");
        token = PrefsManager.getInstance(this).getString("token");
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This value is read once here, so a project change made while the screen stays open is
        // not picked up.
        newPid = PrefsManager.getInstance(this).getString("new_pid");
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each fragment is given its tab position (0 or 1) and the parsed project id.
            Fragment fragment = new WrongTabFragment().configure(i, Integer.parseInt(newPid));
            fragmentList.add(fragment);
            // Inflating with a null parent drops the root layout params from the XML, so addView
            // gives the tab LinearLayout's default wrap_content params.
            final View tab = LayoutInflater.from(this).inflate(R.layout.item_wrong_tab_index, null, false);
            ll_wrong_tab.addView(tab);
            TextView textView = tab.findViewById(R.id.tv_wrong_tab_index);
            textView.setText(tabTitles[i]);
            // The position tag is how the click handler finds its page; for example, the second
            // tab carries 1.
            tab.setTag(Integer.valueOf(i));
            View tv_tab_indicator = tab.findViewById(R.id.view_wrong_tab_index);
            // Only tab 0 starts with its indicator shown, which matches the pager's initial page.
            if (i == 0) {
                tv_tab_indicator.setVisibility(View.VISIBLE);
            } else {
                tv_tab_indicator.setVisibility(View.INVISIBLE);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This relies on ll_wrong_tab holding only these tabs, in order, so that a
                    // child's index equals its tag.
                    Integer position = (Integer) tab.getTag();
                    vp_wrong.setCurrentItem(position);
                    for (int i = 0; i < ll_wrong_tab.getChildCount(); i++) {
                        View child = ll_wrong_tab.getChildAt(i);
                        View indicator = child.findViewById(R.id.view_wrong_tab_index);
                        if (position == i) {
                            indicator.setVisibility(View.VISIBLE);
                        } else {
                            indicator.setVisibility(View.INVISIBLE);
                        }
                    }
                    onTabClicked(v);
                }
            });
        }
        WrongPagerAdapter pagerAdapter = new WrongPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        vp_wrong.setAdapter(pagerAdapter);
        cb_wrong_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked calls from handleResult also fire this listener; skipping calls that
                // are not from a press stops a server sync from sending a new mode change.
                if (!compoundButton.isPressed()) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // A checked box sends status 1 and an unchecked box sends 0.
                params.put("status", cb_wrong_top.isChecked() == true ? 1 : 0);
                request.modifyWrongMode(returnToken(WrongActicity.this), params);
            }
        });
    }
    /**
     * Scrolls the strip so the tapped tab is centred. For example, a tab with left 300 and width
     * 200 in a 600-wide strip gives 300 - 300 + 100 = 100. smoothScrollTo clamps values that fall
     * outside the scroll range.
     */
    public void onTabClicked(View v) {
        int scrollX = hsv_wrong_tab.getScrollX();
        int i = v.getLeft() - hsv_wrong_tab.getWidth() / 2 + v.getWidth() / 2;
        hsv_wrong_tab.smoothScrollTo(i, 0);
    }
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong;
    }

    @Override
    protected void onResume() {
        // Both loads repeat each time the screen returns to the front, so the counts refresh after
        // returning from DoWrongExActivity.
        super.onResume();
        //获取错题本模式
        request.loadWrongMode(BaseActivity.returnToken(this));
        //获取错题本数量
        Map<String, Object> params = new HashMap<>();
        params.put("project_id", Integer.parseInt(newPid));
        request.loadWrongCount(BaseActivity.returnToken(this), params);
    }

    /**
     * Handles the request replies by bean type. For the mode and count replies, a non-zero code is
     * ignored.
     */
    public void handleResult(Object object) {
        if (object instanceof WrongStateBean) {
            WrongStateBean wrongStateBean = (WrongStateBean) object;
            if (wrongStateBean.getCode() != 0) return;
            // A data value of 1 means checked; any other value unchecks the box.
            boolean checked = wrongStateBean.getData() == 1;
            if (checked) {
                cb_wrong_top.setChecked(true);
            } else {
                cb_wrong_top.setChecked(false);
            }
        } else if (object instanceof WrongSetStateBean) {
            WrongSetStateBean wrongSetStateBean = (WrongSetStateBean) object;
            // On success the box keeps the state the user's tap gave it.
            if (wrongSetStateBean.getCode() == 0) {
                return;
            }
            // A failed change reverts the user's toggle; since this call is not a press, the
            // listener sends nothing.
            cb_wrong_top.setChecked(!cb_wrong_top.isChecked());
        } else if (object instanceof WrongNumBean) {
            WrongNumBean wrongNumBean = (WrongNumBean) object;
            if (wrongNumBean.getCode() != 0) return;
            WrongNumBean.Data dataBean = wrongNumBean.getData();
            tv_wrong_all.setText(dataBean.getTotal());
            tv_wrong_today.setText(dataBean.getDay());

            // The listeners are replaced on every count reply. They read newPid and token when
            // clicked, and their query strings differ only in is_today.
            ll_wrong_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WrongActicity.this, DoWrongExActivity.class);
                    String content = "&is_today=true&t_dotype=3&errType=1&is_see=0&do_at=0&pid="+newPid+"&token="+token;
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            });
            ll_wrong_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WrongActicity.this, DoWrongExActivity.class);
                    String content = "&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid="+newPid+"&token="+token;
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Errors are ignored, so the views keep whatever the last successful reply set.
     */
    public void handleError(String string) {
    }
}
