/*
 * Hosts one of four fragments in fl_global, chosen by the integer extra type. Types 1, 2 and 3
 * each add a list fragment with a fixed title. Type 4 adds a course tab fragment built from the id
 * and name extras and shows the name as the title. Any other value, including a missing extra,
 * closes the screen at once. type is kept in a field so that refreshLiveFragment can later ask the
 * hosted live fragment to reload.
 */
package com.nortetia.jy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.fragment.course.YCourseTabFragment;
import com.nortetia.jy.fragment.live.YLiveFragment;
import com.nortetia.jy.fragment.live.open.YLiveOpenClassFragment;
import com.nortetia.jy.fragment.live.playback.YPlaybackFragment;

import java.util.List;

public class GlobalActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Set in initVU, so refreshLiveFragment gives a meaningful result only after initVU has run.
     */
    private int type;

    @Override
    public int getActivityLayoutId() {

        return R.layout.activity_global;
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // Toolbar colours and the back icon are set before the branch so every type starts from
        // the same look. Type 4 then changes the background to white.
        rl_toolbar.setBackgroundColor(ContextCompat.getColor(GlobalActivity.this, R.color.colorE3EAFF));
        img_back.setBackground(getResources().getDrawable(R.mipmap.u_back_black));
        toolbarTitle.setTextColor(ContextCompat.getColor(GlobalActivity.this, R.color.black));
        // Defaults to 0 when absent, which falls through to the final else and finishes the
        // activity.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            toolbarTitle.setText("在线课堂");
            // Each branch commits its own transaction that adds a new fragment to fl_global.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            YLiveFragment fragment = new YLiveFragment();
            transaction.add(R.id.fl_global, fragment);
            transaction.commit();
        } else if (type == 2) {
            toolbarTitle.setText("课堂回放");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            YPlaybackFragment fragment = new YPlaybackFragment();
            transaction.add(R.id.fl_global, fragment);
            transaction.commit();
        } else if (type == 3) {
            toolbarTitle.setText("公开课");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            YLiveOpenClassFragment fragment = new YLiveOpenClassFragment();
            transaction.add(R.id.fl_global, fragment);
            transaction.commit();
        } else if (type == 4) {
            rl_toolbar.setBackgroundColor(ContextCompat.getColor(GlobalActivity.this, R.color.white));
            // course_id defaults to 0, and name is null if its extra is absent. The id is passed
            // as a string, so 12 becomes "12".
            int course_id = getIntent().getIntExtra("id", 0);
            String name = getIntent().getStringExtra("name");

            toolbarTitle.setText(name);
            YCourseTabFragment courseFragment = new YCourseTabFragment().newInstance(course_id + "", name);
            FragmentTransaction transactions = getSupportFragmentManager().beginTransaction();//创建Fragment事务
            transactions.add(R.id.fl_global, courseFragment);//添加Fragment
            transactions.commit();
        } else {
            finish();
        }

    }

    /**
     * Acts only when type is 1 and the first fragment the manager reports is a YLiveFragment.
     * Otherwise nothing happens.
     */
    public void refreshLiveFragment() {
        if (type == 1) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof YLiveFragment) {
                    ((YLiveFragment) fragment).reloadIfVisible();
                }
            }
        }
    }
}
