/*
 * Feeds an expandable list of wrong-answer groups. Each group bean becomes a header row, and a
 * group whose data holds a non-empty chapter list gets exactly one child row, which contains a
 * vertical RecyclerView of those chapters. Chapter data arrives through applyBeanData, the success
 * path of the wrong-list request; it writes the reply into every group that already carries data
 * and then redraws. onMessage is the failure path. Group and child views are recycled through
 * holders stored as view tags, so getGroupView and getChildView only rebind them.
 */
package com.nortetia.jy.adapter.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.activity.doexeces.YWrongActivity;
import com.nortetia.jy.bean.topic.YWrongBankBean;
import com.nortetia.jy.library.expand.XExpandableListView;
import com.nortetia.jy.util.ToastUtil;

import java.util.List;

/**
 * Groups of the older wrong-answer list (YWrongActivity): one group per question type, titled by
 * the screen. Only a group that carries data (the chapter group) has a child row; that row's
 * RecyclerView lists the chapters with their wrong-question counts.
 */
public class WrongBankExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference. applyBeanData changes these beans in place, so the caller's list sees the
     * new chapter data too.
     */
    private List<YWrongBankBean> groups;
    /**
     * Used as the toast context and as the context of each child row's layout manager.
     */
    private YWrongActivity activity;

    /**
     * The list the adapter is set on expands and collapses groups itself, so it is not kept.
     */
    public WrongBankExpandableAdapter(List<YWrongBankBean> groups, YWrongActivity activity, XExpandableListView listView) {
        this.groups = groups;
        this.activity = activity;
    }

    /**
     * Failure callback of QuestionListRequest.loadWrongList: shows the message.
     */
    public void onMessage(String msg) {
        ToastUtil.showToast(activity, msg);
    }

    /**
     * Success callback of QuestionListRequest.loadWrongList: a reply with err 0 replaces the chapter
     * list of the data-carrying group and redraws the list.
     */
    public void applyBeanData(YWrongBankBean bean) {
        // A null reply, a nonzero err or a reply without data leaves the groups untouched, so the
        // list keeps showing its earlier chapters.
        if (bean == null || bean.getErr() != 0 || bean.getData() == null) {
            return;
        }
        // Groups with null data never receive the reply. Every group that already has data is
        // given the same DataBean object, so two such groups would show the same chapters.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getData() != null) {
                groups.get(i).setData(bean.getData());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when the group has no data or the data has no sq_list. Callers treat null like
     * an empty list.
     */
    private List<YWrongBankBean.DataBean.SqListBean> chaptersOf(int groupPosition) {
        YWrongBankBean.DataBean data = groups.get(groupPosition).getData();
        return data == null ? null : data.getSq_list();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<YWrongBankBean.DataBean.SqListBean> chapters = chaptersOf(groupPosition);
        // The whole chapter list becomes one child row. For example, a group with 5 chapters
        // reports 1 child, while a group with 0 chapters or a null list reports 0 and cannot
        // expand.
        return chapters != null && chapters.size() > 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because a group has at most one child, and that child stands
        // for the whole chapter list.
        return chaptersOf(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they are declared unstable and the list does not rely on them
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wrong, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        YWrongBankBean group = groups.get(groupPosition);
        holder.titleView.setText(group.getTitle());
        // The count and the first bottom view are always hidden. bottomViews shows only while the
        // group is expanded.
        holder.countView.setVisibility(View.GONE);
        holder.bottomView.setVisibility(View.GONE);
        holder.bottomViews.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // Only a group with a child row gets the expand arrow.
        if (getChildrenCount(groupPosition) > 0) {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(isExpanded ? R.mipmap.u_zhan : R.mipmap.u_live_he);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            // The child row uses the item_order_detail layout only for its RecyclerView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // A new YWrongItemAdapter and layout manager are set on every bind, so a recycled child
        // row always shows this group's current chapter list.
        YWrongItemAdapter adapter = new YWrongItemAdapter(R.layout.layout_zhen, chaptersOf(groupPosition));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.recyclerView.setAdapter(adapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the header's views so that findViewById runs only once per inflated row.
     */
    static class GroupHolder {
        TextView titleView;
        TextView countView;
        View bottomView;
        View bottomViews;
        ImageView arrowView;

        GroupHolder(View container) {
            titleView = container.findViewById(R.id.name);
            countView = container.findViewById(R.id.names);
            bottomView = container.findViewById(R.id.bottom_view);
            bottomViews = container.findViewById(R.id.bottom_views);
            arrowView = container.findViewById(R.id.sta_imag);
        }
    }

    static class ChildHolder {
        RecyclerView recyclerView;

        ChildHolder(View container) {
            recyclerView = container.findViewById(R.id.recycleview);
        }
    }
}
