/*
 * Shows the detail rows of one handout entry passed in the intent and lets the user select and
 * delete them in a manage mode. initVU reads the JiangYiBean extra and titles the toolbar with its
 * name. When the bean has detail rows, initVU builds JiangYiDetailAdapters over them, passing in
 * the select-all box, label, count, toolbar button and delete bar, so both the adapter and
 * onViewClicked drive those views. The texts of the toolbar button ("管理"/"取消") and the select-all
 * label ("全选"/"取消") carry the mode and selection state. Each click branch reads those texts and
 * writes them back.
 */
package com.nortetia.jy.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.adapter.JiangYiDetailAdapters;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.JiangYiBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.List;

public class JiangYiDetailActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.re_delete)
    RelativeLayout reDelete;
    @BindView(R.id.lin_delete)
    LinearLayout linDelete;
    /**
     * Built only in initVU and only for a non-null detail list. Every branch of onViewClicked, the
     * back button included, runs only when it exists.
     */
    private JiangYiDetailAdapters adapter;
    private List<JiangYiBean.DetailBean> detailBeans;
    /**
     * The bean's name, shown in the toolbar and also handed to the adapter.
     */
    private String title;

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.all, R.id.lin_all,
            R.id.delete, R.id.lin_delete})
    public void onViewClicked(View view) {
        if(adapter!=null){
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.all:
                case R.id.lin_all:
                    // With "全选" showing, a tap checks the box, shows the gou icon, relabels to
                    // "取消" and selects every row. With "取消" showing, it reverses those steps and
                    // also resets the count to "共0个".
                    if (all.getText().equals("全选")) {
                        isSelect.setChecked(true);
                        isSelect.setBackground(getResources().getDrawable(R.drawable.gou));
                        all.setText("取消");
                        adapter.selectAll();
                    }else {
                        isSelect.setChecked(false);
                        num.setText("共0个");
                        isSelect.setBackground(getResources().getDrawable(R.drawable.moren));
                        all.setText("全选");
                        adapter.deselectAll();
                    }
                    break;
                case R.id.toolbar_right_test:
                    // Entering manage mode only shows the delete bar and turns on the row boxes.
                    // Whatever is selected stays as it is.
                    if (toolbarRightTest.getText().equals("管理")) {
                        toolbarRightTest.setText("取消");
                        reDelete.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            // 切换单选框的显示模式
                            adapter.setManageMode(true);
                        }
                    } else {
                        // Leaving manage mode resets every selection view first, then hides the
                        // boxes and clears the rows' selection in the adapter, so the next entry
                        // starts with nothing selected.
                        all.setText("全选");
                        isSelect.setChecked(false);
                        isSelect.setBackground(getResources().getDrawable(R.drawable.moren));
                        toolbarRightTest.setText("管理");
                        num.setText("共0个");
                        reDelete.setVisibility(View.GONE);
                        adapter.setManageMode(false);
                        adapter.deselectAll();
                    }
                    break;
                case R.id.delete:
                case R.id.lin_delete:
                    // After adapter.refresh(), the screen returns to normal mode: count zero,
                    // delete bar hidden, row boxes off, select box unchecked with the moren icon,
                    // and the toolbar showing "管理".
                    adapter.refresh();
                    num.setText("共0个");
                    reDelete.setVisibility(View.GONE);
                    adapter.setManageMode(false);
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.moren);
                    toolbarRightTest.setText("管理");
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_yi_detail;
    }

    @Override
    protected void initVU() {
        // The extra "list" must be a JiangYiBean, and its name is read right away, so every caller
        // has to put this extra into the intent.
        JiangYiBean list = (JiangYiBean) getIntent().getSerializableExtra("list");
        title = list.getName();
        toolbarTitle.setText(title);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        String stu_id = PrefsManager.getInstance(this).getString("stu_id");
        String class_type = PrefsManager.getInstance(this).getString("new_class_type");
        detailBeans = list.getDetailBeans();
        if (detailBeans != null) {
            adapter = new JiangYiDetailAdapters(this, detailBeans ,isSelect,all
            ,num,title,toolbarRightTest,reDelete);
            recycle.setLayoutManager(new LinearLayoutManager(this));
            recycle.setAdapter(adapter);
        }
    }

    /**
     * Nothing to set up here, because the list and adapter are built in initVU from the intent.
     */
    @Override
    protected void initDU() {

    }
}
