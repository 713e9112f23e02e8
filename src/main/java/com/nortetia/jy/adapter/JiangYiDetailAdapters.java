/*
 * Lists the files of a course hand-out by file name. A manage mode gives each row a checkbox for
 * multi-select. Selection lives in checkedStates, one Boolean per row, all false at construction.
 * Clicks, long-clicks, selectAll and deselectAll change it, and updateCheckedCount recounts it to
 * drive the caller's count text, select-all box and label. The caller's action TextView decides
 * what a gesture does: while it reads 管理, a long-press toggles a row and opens a confirmation
 * dialog; while it reads 取消, a tap toggles a row; otherwise a tap opens the file in
 * OpenFileActivity.
 */
package com.nortetia.jy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aria_jiandan.OpenFileActivity;
import com.nortetia.jy.R;
import com.nortetia.jy.bean.JiangYiBean;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class JiangYiDetailAdapters extends RecyclerView.Adapter {
    List<JiangYiBean.DetailBean> details;
    /**
     * Must have one entry per row of details. It is filled only in the constructor, so rows added
     * to details later have no entry here.
     */
    private List<Boolean> checkedStates = new ArrayList();
    private List<JiangYiBean.DetailBean> detailCache = new ArrayList();
    private final CheckBox selectAllBox;// 获取用于全不选按钮的变量
    private final TextView selectAllText;// 获取用于全不选文字提示的变量
    private final TextView countText;// 获取用于统计选中个数的变量
    private Context context;
    /**
     * Only affects checkbox visibility in onBindViewHolder. It is false until setManageMode is
     * called.
     */
    private boolean manageMode;
    private final RelativeLayout bottomBar;// 获取用于全选及取消显示的布局栏
    private final TextView actionText;// 管理，取消 按钮
    private final String courseName;// 班级名

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectBox;
        TextView nameText;
        RelativeLayout container;

        public DetailViewHolder(View view) {
            super(view);
            selectBox = view.findViewById(R.id.select);
            nameText = view.findViewById(R.id.name);
            container = view.findViewById(R.id.lin);
        }
    }


    public JiangYiDetailAdapters(Context context, List<JiangYiBean.DetailBean> list, CheckBox checkBox, TextView textView, TextView countText, String name, TextView textView2, RelativeLayout linOrder) {
        this.context = context;
        details = list;
        this.selectAllBox = checkBox;
        this.selectAllText = textView;
        this.countText = countText;
        this.courseName = name;
        this.bottomBar = linOrder;
        this.actionText = textView2;
        // A null list leaves checkedStates empty.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    private void dismissAndRefresh(AlertDialog dialog, View view) {
        // Counts and empty-state views are refreshed before the dialog closes.
        refresh();
        dialog.dismiss();
    }

    /**
     * 统计选中个数
     */
    public void refresh() {
        // Order matters for an empty list. The recount finds 0 checked out of 0 rows, so it checks
        // the select-all box and shows gou. updateEmptyState then unchecks it, resets it to moren
        // and hides the bottom bar.
        updateCheckedCount();
        updateEmptyState();
    }

    /**
     * 设置管理状态
     */
    public void setManageMode(boolean state) {
        this.manageMode = state;
        notifyDataSetChanged();
    }

    /**
     * 更新空数据状态
     */
    public void updateEmptyState() {
        // A null details list skips this block; only an empty, non-null list hides the bottom bar.
        if (details != null && details.size() == 0) {
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setChecked(false);
            selectAllBox.setBackground(this.context.getResources().getDrawable(R.drawable.moren));
        }
    }

    /**
     * 设置所有 item 选中状态
     */
    public void setAllChecked(boolean checked) {
        // Loops over details.size() but writes into checkedStates, so checkedStates must be at
        // least as long.
        for (int i = 0; i < details.size(); i++) {
            checkedStates.set(i, checked);
        }
        // The recount updates only the labels. selectAll and deselectAll add notifyDataSetChanged
        // so the row checkboxes redraw too.
        updateCheckedCount();
    }

    /**
     * 全选
     */
    public void selectAll() {
        setAllChecked(true);
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void deselectAll() {
        setAllChecked(false);
        notifyDataSetChanged();
    }


    /**
     * 确认弹窗
     */
    public void showNewOrderDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.new_order, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Button konw = (Button) view.findViewById(R.id.konw);
        Button cancle = (Button) view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Only the confirm button refreshes the counts. Cancel just closes the dialog and keeps
        // the toggle the long-press already made.
        konw.setOnClickListener(view1 -> dismissAndRefresh(dialog, view1));
        dialog.show();
        // A transparent window background leaves only the new_order layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 计算并更新选中个数
     */
    public int updateCheckedCount() {
        int count = 0;
        if (checkedStates != null) {
            for (int i = 0; i < this.checkedStates.size(); i++) {
                if (this.checkedStates.get(i)) {
                    count++;
                }
            }
        }
        this.countText.setText("共" + count + "个");
        // Compares the number of true entries with the row count. With 3 rows all checked, the
        // label becomes 取消 and the box shows gou. With 2 of 3 checked, the label is 全选 and the box
        // shows moren.
        if (details.size() == count) {
            this.selectAllText.setText("取消");
            this.selectAllBox.setChecked(true);
            this.selectAllBox.setBackground(this.context.getResources().getDrawable(R.drawable.gou));
        } else {
            this.selectAllText.setText("全选");
            this.selectAllBox.setChecked(false);
            this.selectAllBox.setBackground(this.context.getResources().getDrawable(R.drawable.moren));
        }
        return count;
    }


    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String fileName = details.get(position).getFilename();
        DetailViewHolder holder = (DetailViewHolder) viewHolder;

        holder.nameText.setText(fileName);

        // Replaced on every bind. Because it is set before the setChecked call further down, that
        // call writes the stored value back to the same index, leaving it unchanged.
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkedStates.set(position, isChecked);
            }
        });

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long-press acts only while the action label reads 管理. It flips this row's
                // stored state relative to the checkbox, mirrors it onto the box, then asks for
                // confirmation.
                if (actionText.getText().equals("管理")){
                    checkedStates.set(position, !holder.selectBox.isChecked());
                    holder.selectBox.setChecked(checkedStates.get(position));
                    showNewOrderDialog();

                }
                return true;
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label reads 取消, a tap toggles the row, swaps its tick drawable and
                // recounts. Any other label opens the file instead.
                if (actionText.getText().equals("取消")){
                    checkedStates.set(position, !holder.selectBox.isChecked());
                    if (checkedStates.get(position)) {
                        holder.selectBox.setBackground(context.getResources().getDrawable(R.drawable.gou));
                    } else {
                        holder.selectBox.setBackground(context.getResources().getDrawable(R.drawable.moren));

                    }
                    holder.selectBox.setChecked(checkedStates.get(position));
                    updateCheckedCount();
                }else{
                    String s_id = PrefsManager.getInstance(context).getString("stu_id");
                    String class_type = PrefsManager.getInstance(context).getString("new_class_type");
                    Intent intent = new Intent(context, OpenFileActivity.class);
                    // The path joins the stored stu_id, the stored new_class_type, the course name
                    // and the file name with slashes. For example, "7", "2", "Math" and "a.pdf"
                    // give "7/2/Math/a.pdf".
                    intent.putExtra("file",s_id+"/"+class_type+"/"+courseName+"/"+fileName);
                    intent.putExtra("filename", fileName);
                    context.startActivity(intent);

                }
            }
        });
        // The drawable and checked state are restored from checkedStates on every bind, so a
        // reused holder does not keep another row's tick.
        if (checkedStates.get(position)) {
            holder.selectBox.setBackground(context.getResources().getDrawable(R.drawable.gou));


        } else {
            holder.selectBox.setBackground(context.getResources().getDrawable(R.drawable.moren));

        }
        holder.selectBox.setChecked(checkedStates.get(position));
        holder.selectBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ViewGroup, int index) {
        // With a null parent, the root's layout_ attributes from XML are dropped and RecyclerView
        // assigns default layout params.
        View item = LayoutInflater.from(context).inflate(R.layout.item_hand_detail, null);
        return new DetailViewHolder(item);
    }
}
