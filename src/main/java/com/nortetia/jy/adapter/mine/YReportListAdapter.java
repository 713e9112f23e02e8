/*
 * Shows a list of complaints as item_u_report rows, one row type per entry. Each row shows the
 * title, the complaint text folded to three lines, the formatted submission time, and either the
 * reply or "未处理" when the complaint state is 0. The list is kept by reference, so changes the
 * caller makes and then notifies are shown on the next bind.
 */
package com.nortetia.jy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.mine.YReportListBean;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.view.ExpandTextView;

import java.util.List;

/**
 * class: YReportListAdapter
 * 投诉列表适配
 */

public class YReportListAdapter extends RecyclerView.Adapter {


    private Context context;
    private ReportItemClickListener itemClickListener;
    private List<YReportListBean.DataChildBean> reports;

    public YReportListAdapter(Context context, List<YReportListBean.DataChildBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    /**
     * The row count is exactly the list size, with no header or footer row.
     */
    public int getItemCount() {
        int result = 0;
        result = reports.size();

        return result;
    }

    public interface ReportItemClickListener {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ReportViewHolder, so this check always passes here.
        if (holder instanceof ReportViewHolder) {
            ((ReportViewHolder) holder).readMoreView.setMaxLines(3);
            ((ReportViewHolder) holder).titleView.setText(reports.get(position).getComp_tit());
            ((ReportViewHolder) holder).readMoreView.setFoldContent(reports.get(position).getComp_cont());
            // The int comp_at is passed to DateUtil.formatDateTime as is, and its result text is
            // shown.
            int postTtime = reports.get(position).getComp_at();
            String comp_at = DateUtil.formatDateTime(postTtime);
            ((ReportViewHolder) holder).timeView.setText(comp_at);
            // State 0 shows the fixed "未处理" text; any other state shows comp_reply, even if that
            // is empty.
            int status = reports.get(position).getComp_state();
            ((ReportViewHolder) holder).reportContentView.setFoldContent(status == 0 ? "未处理" : reports.get(position).getComp_reply());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching applies the layout's root size attributes
        // and lets RecyclerView add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_u_report, parent, false);

        RecyclerView.ViewHolder holder = new ReportViewHolder(view, viewType);
        return holder;
    }

    public void setOnItemClickListener(ReportItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row's four views once per holder so binding does no findViewById. viewType is
     * not used.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {

        private final ExpandTextView readMoreView;
        private final ExpandTextView reportContentView;
        private final TextView timeView;
        private final TextView  titleView;

        public ReportViewHolder(View itemView, int viewType) {
            super(itemView);

            readMoreView = itemView.findViewById(R.id.read_more);
            reportContentView = itemView.findViewById(R.id.tv_report_content1);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.tv_report_title);
        }
    }

}
