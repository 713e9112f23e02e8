/*
 * Lists the download tasks of VodDownloadManager through a DownloadingAdapter built directly on
 * the manager's own operator list, so the rows follow the manager without any copying. The manager
 * listener is registered only between onResume and onPause. On each change it redraws the rows,
 * and it also rebuilds the selection flags when the task count differs from shownCount.
 * setEditMode keeps the host's text, the bottom bar and the adapter's flags in step. refreshState
 * swaps between the list and the empty view, and leaves edit mode once no task is left. The
 * adapter is nulled in onDestroyView, so after that every callback returns early.
 */
package com.nortetia.jy.fragment.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.nortetia.jy.R;
import com.nortetia.jy.adapter.DownloadingAdapter;
import com.nortetia.jy.base.BaseFragment;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载中: the unfinished downloads of VodDownloadManager. A tap pauses or resumes a download, a
 * long press offers to delete it. The host's toolbar text (setEditView) switches edit mode, in
 * which rows are selected and the bottom bar selects all or deletes the selected ones.
 */
public class DownloadingFragment extends BaseFragment {

    private ListView listView;
    private RelativeLayout editBar;
    private TextView selectAllButton;
    private TextView deleteButton;
    private LinearLayout emptyView;
    private TextView editView;
    private DownloadingAdapter adapter;
    /**
     * The manager's own task list: a deleted or finished task leaves it, which the adapter relies
     * on when it deletes the selected rows.
     */
    private CopyOnWriteArrayList<DownloadOperator> operators;
    /**
     * The task count the rows were last built for. onChanged compares the list size with it to
     * tell a task that arrived or left from a mere progress change. Example: 3 tasks are shown and
     * one finishes and leaves the list; the size 2 differs from 3, so refreshData runs and sets
     * this to 2.
     */
    private int shownCount;

    private final VodDownloadManager.DownloadListener downloadListener = new VodDownloadManager.DownloadListener() {
        @Override
        public void onChanged(DownloadOperator operator) {
            if (adapter == null) {
                return;
            }
            // A task that came or went changes the rows, so the selection flags start again;
            // otherwise only status and progress changed.
            if (operators.size() != shownCount) {
                refreshData();
            } else {
                adapter.notifyDataSetChanged();
            }
            refreshState();
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    protected void initView(View root) {
        listView = root.findViewById(R.id.downloading_list);
        editBar = root.findViewById(R.id.downloading_edit_bar);
        selectAllButton = root.findViewById(R.id.downloading_select_all);
        deleteButton = root.findViewById(R.id.downloading_delete);
        emptyView = root.findViewById(R.id.downloading_empty);
    }

    @Override
    protected void initData() {
        // The live list itself, not a copy, so the adapter and this fragment always see the
        // manager's current tasks.
        operators = VodDownloadManager.getInstance().getDownloadOperators();
        shownCount = operators.size();
        // editView is still null here if setEditView comes later; in that case setEditView hands
        // the text to the adapter itself.
        adapter = new DownloadingAdapter(this, getContext(), operators, editView, selectAllButton, deleteButton, editBar);
        listView.setAdapter(adapter);
        selectAllButton.setOnClickListener(v -> {
            // The button's text decides the action: while it reads 全选 a tap selects every row, and
            // otherwise a tap clears the selection.
            if (selectAllButton.getText().equals("全选")) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
            }
        });
        deleteButton.setOnClickListener(v -> adapter.removeSelected());
        // Brings the adapter's selection state in line before the first refreshState.
        adapter.updateSelectionState();
        refreshState();
    }

    /**
     * The host's "编辑" text; it switches edit mode. Handing it over ends edit mode.
     */
    public void setEditView(TextView editView) {
        this.editView = editView;
        if (editView == null) {
            return;
        }
        // Before initData the adapter is null, so a tap at that point always turns edit mode off.
        editView.setOnClickListener(v -> setEditMode(adapter != null && !adapter.isEditMode()));
        if (adapter != null) {
            adapter.setEditButton(editView);
        }
        // Whatever edit mode was on is left, so a newly handed text always starts as 编辑.
        setEditMode(false);
    }

    private void setEditMode(boolean editMode) {
        // Entering edit mode is refused when there are no tasks; leaving it is always allowed.
        if (editMode && (operators == null || operators.isEmpty())) {
            return;
        }
        if (editView != null) {
            editView.setText(editMode ? "取消" : "编辑");
        }
        if (adapter != null) {
            if (!editMode) {
                // Leaving edit mode drops every selection flag before the adapter leaves the mode.
                adapter.resetCheckStates(operators);
                adapter.updateSelectionState();
            }
            adapter.setEditMode(editMode);
            // The bar is visible only in edit mode; while the adapter is null, neither the bar nor
            // the adapter changes.
            editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rows again from the task list; every selection flag is cleared.
     */
    public void refreshData() {
        if (adapter == null) {
            return;
        }
        // The count is taken first, so the next onChanged compares against the rows built here.
        shownCount = operators.size();
        adapter.resetCheckStates(operators);
        adapter.notifyDataSetChanged();
        adapter.updateSelectionState();
    }

    /**
     * Called by the adapter once the selected downloads are deleted: edit mode ends.
     */
    public void onDeleteCompleted() {
        setEditMode(false);
        refreshState();
    }

    /**
     * Shows the list or, with no downloads left, the empty view.
     */
    public void refreshState() {
        if (adapter == null) {
            return;
        }
        boolean empty = operators.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // When the last task is gone, whether deleted or finished, edit mode ends so the bar does
        // not stay over the empty view.
        if (empty && adapter.isEditMode()) {
            setEditMode(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only while visible; refreshData and refreshState then catch up on any change
        // made while paused.
        VodDownloadManager.getInstance().addDownloadListener(downloadListener);
        refreshData();
        refreshState();
    }

    @Override
    public void onPause() {
        VodDownloadManager.getInstance().removeDownloadListener(downloadListener);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Every method that checks adapter returns at once after this, so late manager callbacks
        // touch no views.
        adapter = null;
        super.onDestroyView();
    }
}
