/*
 * Shows the Aria download tasks in a list and lets the user select and delete them. initVU sets up
 * the toolbar and builds downloadPath from preferences. initDU copies the task list into the
 * adapter and wires three listeners that share the mode field and the select-all views. The
 * toolbar button enters or leaves manage mode, and the select-all label flips between selecting
 * and clearing every row. Delete removes the checked rows and always ends back in normal mode with
 * the selection cleared.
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

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.example.aria_jiandan.mutil.DownloadAdapter;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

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
    /**
     * Built in initVU as the external files directory followed by
     * "/JiangYi/<stu_id>/<class_type>/". For example, stu_id "12" and class type "3" give
     * ".../JiangYi/12/3/".
     */
    String downloadPath;

    /**
     * Starts at 0. The toolbar button flips it between 0 and 1, and delete always sets it back to
     * 0.
     */
    int mode = 0;
    /**
     * resetSelectAll calls into it, so resetSelectAll is only reached from the listeners that
     * initDU registers after building this adapter.
     */
    private DownloadAdapter adapter;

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
        String class_type = PrefsManager.getInstance(this).getString("new_class_type");
        downloadPath = getExternalFilesDir("") +
                 "/" + "JiangYi" +
                "/" + stu_id +
                 "/" + class_type +
                 "/";
    }

    /**
     * Lists Aria's download tasks (single files and groups) through the sample's DownloadAdapter,
     * which keeps the select-all box, the "共N个" count and the delete bar in step with the rows.
     * "管理" switches the row check boxes on and off.
     */
    @Override
    protected void initDU() {
        List<AbsEntity> tasks = new ArrayList<>();
        List<AbsEntity> total = Aria.download(this).getTotalTaskList();
        // Aria's list may be null. Copying into a fresh list means the adapter gets an empty list
        // in that case instead of null.
        if (total != null) {
            tasks.addAll(total);
        }
        adapter = new DownloadAdapter(this, tasks, completeRecy, numText, isSelect, all, reDelete);
        completeRecy.setLayoutManager(new LinearLayoutManager(this));
        completeRecy.setAdapter(adapter);
        // The delete bar starts hidden to match mode 0.
        reDelete.setVisibility(View.GONE);
        toolbarRightTest.setOnClickListener(v -> {
            // mode 1 is manage mode: check boxes and the delete bar are shown.
            mode = mode == 0 ? 1 : 0;
            toolbarRightTest.setText(mode == 1 ? "取消" : "管理");
            reDelete.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            // Leaving manage mode clears every selection before the row boxes are hidden, so the
            // next entry into manage mode starts with nothing checked and the count at "共0个".
            if (mode == 0) {
                resetSelectAll();
            }
            adapter.setShowCheck(mode == 1);
        });
        all.setOnClickListener(v -> {
            // The label's own text is the state. With "全选" showing, a tap checks the box, shows
            // the gou icon, relabels to "取消" and checks every row. With "取消" showing, the same tap
            // reverses all of that.
            boolean selectAll = all.getText().equals("全选");
            isSelect.setChecked(selectAll);
            isSelect.setBackground(getResources().getDrawable(selectAll ? R.drawable.gou : R.drawable.moren));
            all.setText(selectAll ? "取消" : "全选");
            adapter.setAllChecked(selectAll);
        });
        delete.setOnClickListener(v -> {
            // After the adapter removes the checked rows, the screen is put back exactly as
            // leaving manage mode would leave it.
            adapter.removeSelected();
            mode = 0;
            toolbarRightTest.setText("管理");
            reDelete.setVisibility(View.GONE);
            resetSelectAll();
            adapter.setShowCheck(false);
        });
    }

    /**
     * Returns the select-all label, count text and box to their empty state and unchecks every row
     * through the adapter. It is shared by leaving manage mode and by delete.
     */
    private void resetSelectAll() {
        all.setText("全选");
        numText.setText("共0个");
        isSelect.setChecked(false);
        isSelect.setBackground(getResources().getDrawable(R.drawable.moren));
        adapter.setAllChecked(false);
    }
}
