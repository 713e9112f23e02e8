package com.nortetia.jy.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.util.PrefsManager;

/**
 * Screen for downloaded handouts. initVU builds the folder path, scoped per student and per class
 * type, where those files live.
 */
public class JiangDownActivity extends BaseActivity {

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
    @BindView(R.id.complete_recy)
    RecyclerView completeRecy;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.num)
    TextView numText;
    @BindView(R.id.xia_num)
    TextView xiaNum;
    @BindView(R.id.re_xia)
    RelativeLayout reXia;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.re_delete)
    RelativeLayout reDelete;
    @BindView(R.id.che_lin)
    LinearLayout cheLin;
    String downloadPath;

    int mode = 0;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_down;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("下载资料");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        toolbarRightTest.setTextColor(getResources().getColor(R.color.lan));
        String stu_id = PrefsManager.getInstance(this).getString("stu_id");
        String class_type = PrefsManager.getInstance(this).getString("class_type");
        // Result is <external files dir>/JiangYi/<stu_id>/<class_type>/ with a trailing slash, so
        // a file name can be appended directly. For example, stu_id "12" and class_type "3" give
        // ".../JiangYi/12/3/".
        downloadPath = getExternalFilesDir("") +
                 "/" + "JiangYi" +
                "/" + stu_id +
                 "/" + class_type +
                 "/";
    }

    @Override
    protected void initDU() {

    }
}
