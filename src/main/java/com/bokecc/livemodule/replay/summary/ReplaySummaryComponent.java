/*
 * Shows a replay's summary text above a vertical list of its chapters, and keeps the highlighted
 * chapter in step with playback. setData turns each chapter into a SummaryItemBean with its
 * headline and start time and passes the list to SummaryListAdapter, which highlights the first
 * row. updateTime hands the playback position to the adapter so it can highlight the matching
 * chapter. A tapped row is highlighted and then passed on to the listener set through
 * setOnSelectSummaryChange.
 */
package com.bokecc.livemodule.replay.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.replay.summary.adapter.SummaryItemBean;
import com.bokecc.livemodule.replay.summary.adapter.SummaryListAdapter;
import com.bokecc.sdk.mobile.live.pojo.ReplaySummaryInfo;

import java.util.ArrayList;
import java.util.List;

public class ReplaySummaryComponent extends LinearLayout {

    private RecyclerView rvSummaryList;

    private SummaryListAdapter adapter;

    /**
     * Kept so initView can inflate the layout and build the adapter.
     */
    private Context mContext;

    private TextView tvSummaryContent;

    /**
     * May be null; a tap then only moves the highlight.
     */
    private OnSelectSummaryChange onSelectSummaryChange;

    public ReplaySummaryComponent(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ReplaySummaryComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Both constructors call this, so the views and the adapter exist before setData or updateTime
     * can be used.
     */
    public void initView() {
        // Inflating with this component as root attaches the layout to it, so the following
        // lookups search inside the component.
        View view = View.inflate(mContext, R.layout.replay_summary_component, this);
        rvSummaryList = view.findViewById(R.id.rv_summary_list);
        tvSummaryContent = view.findViewById(R.id.tv_summary_content);

        adapter = new SummaryListAdapter(mContext);
        adapter.setOnItemClickListener(new SummaryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SummaryItemBean bean) {
                if (onSelectSummaryChange != null) {
                    onSelectSummaryChange.onSelectSummaryChange(bean);
                }
            }
        });
        rvSummaryList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvSummaryList.setAdapter(adapter);
    }


    /**
     * A null summary or a null chapter list leaves the earlier text or rows on screen rather than
     * clearing them.
     */
    public void setData(ReplaySummaryInfo replaySummaryInfo) {
        if (replaySummaryInfo == null) {
            return;
        }
        if (replaySummaryInfo.getSummary() != null) {
            tvSummaryContent.setText(replaySummaryInfo.getSummary());
        }
        List<ReplaySummaryInfo.ChaptersDTO> chapters = replaySummaryInfo.getChapters();
        if (chapters != null) {
            // Chapter order is kept as given, because the adapter's time lookup reads the rows as
            // ascending start times.
            List<SummaryItemBean> list = new ArrayList<>();
            for (int i = 0; i < chapters.size(); i++) {
                ReplaySummaryInfo.ChaptersDTO chaptersBean = chapters.get(i);
                SummaryItemBean summaryItemBean = new SummaryItemBean();
                summaryItemBean.setTitle(chaptersBean.getHeadline());
                summaryItemBean.setTime(chaptersBean.getStart());
                list.add(summaryItemBean);
            }
            // setList also clears any old selection and highlights the first chapter.
            adapter.setList(list);
        }
    }


    public interface OnSelectSummaryChange {
        void onSelectSummaryChange(SummaryItemBean bean);
    }

    public void setOnSelectSummaryChange(OnSelectSummaryChange onSelectSummaryChange) {
        this.onSelectSummaryChange = onSelectSummaryChange;
    }

    /**
     * 更新播放时间
     *
     * @param mills
     */
    public void updateTime(final long mills) {
        // Before setData the list is empty, so nothing is highlighted.
        if (adapter != null) {
            adapter.selectItemByTime(mills);
        }
    }
}
