/*
 * Shows orders in two ViewPager pages, unpaid first and paid second, each a UOrderFragment built
 * from its page index. Tab highlighting stays in step with the pager in both directions. Tapping a
 * tab container highlights its tab and moves the pager. Swiping fires onPageSelected, which calls
 * the same highlight helpers. initVU also stores the pager in the static Constants.ORDERPAGER.
 */
package com.nortetia.jy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.PagerAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.fragment.my.UOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class YOrderActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    @BindView(R.id.no_pay)
    TextView noPay;
    @BindView(R.id.no_pay_view)
    View noPayView;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.pay_view)
    View payView;

    @BindView(R.id.question_pager)
    ViewPager questionPager;

    @BindView(R.id.re_no)
    RelativeLayout reNo;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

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
    /**
     * The order of these titles fixes the page indices (0 unpaid, 1 paid). Both the fragment loop
     * and the adapter use this array, so its length sets the page count.
     */
    public static String[] tabTitles = {"待付款", "已付款"};

    /**
     * The paid label gets the dataSelect color and its underline becomes visible. The unpaid label
     * turns gray and its underline becomes INVISIBLE, so it still keeps its space in the layout.
     */
    private void selectPaidTab() {
        this.pay.setTextColor(getResources().getColor(R.color.dataSelect));
        this.noPay.setTextColor(getResources().getColor(R.color.use_gray));
        this.payView.setVisibility(View.VISIBLE);
        this.noPayView.setVisibility(View.INVISIBLE);
    }

    /**
     * The mirror of selectPaidTab for the unpaid tab.
     */
    private void selectUnpaidTab() {
        this.noPay.setTextColor(getResources().getColor(R.color.dataSelect));
        this.pay.setTextColor(getResources().getColor(R.color.use_gray));
        this.payView.setVisibility(View.INVISIBLE);
        this.noPayView.setVisibility(View.VISIBLE);
    }

    @Override // com.nortetia.jy.base.BaseActivity
    public int getActivityLayoutId() {
        return R.layout.activity_u_order;
    }

    @Override // com.nortetia.jy.base.BaseActivity
    protected void initDU() {
    }

    @Override // com.nortetia.jy.base.BaseActivity
    protected void initVU() {
        this.rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        this.toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        this.img_back.setBackground(getResources().getDrawable(R.mipmap.u_back_black));
        this.toolbarTitle.setText("我的订单");
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Page i gets UOrderFragment.newInstance(i, 0), so each fragment's first argument is
            // its page index; the second argument is always 0 here.
            fragmentList.add(UOrderFragment.newInstance(i, 0));
        }
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        this.questionPager.setAdapter(adapter);
        // The listener is attached only afterwards, so selecting page 0 here calls no highlight
        // helper, and the first tab look comes from the layout.
        this.questionPager.setCurrentItem(0);
        this.questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching tabTitles.
                if (position == 0) {
                    YOrderActivity.this.selectUnpaidTab();
                } else if (position == 1) {
                    YOrderActivity.this.selectPaidTab();
                }
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Assigned after the adapter and listener are attached, so whoever reads the static field
        // gets a fully configured pager.
        Constants.ORDERPAGER = this.questionPager;
    }

    @OnClick({R.id.lin_pay, R.id.re_no, R.id.im_back})
    public void onViewClicked(View view) {
        // The nested tests come down to this: im_back finishes, lin_pay shows page 1, re_no shows
        // page 0, and any other id does nothing.
        int id = view.getId();
        if (id != R.id.im_back) {
            if (id != R.id.lin_pay) {
                if (id == R.id.re_no) {
                    selectUnpaidTab();
                    // Changing the page also fires onPageSelected, which calls the same highlight
                    // helper again; calling it twice gives the same result.
                    this.questionPager.setCurrentItem(0);
                    return;
                }
                return;
            }
            selectPaidTab();
            this.questionPager.setCurrentItem(1);
            return;
        }
        finish();
    }
}
