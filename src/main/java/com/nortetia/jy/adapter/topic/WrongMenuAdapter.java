/*
 * Shows wrong-question menus in an ExpandableListView. Each group is a WrongZhangJieMenuBean.Data,
 * WrongShiJuanMenuBean.Data or WrongYueKaoMenuBean.Data, and each group has exactly one child row
 * holding a RecyclerView of its WrongMenuChildBean.Data entries. Children load lazily: a header
 * tap with no child list and a positive count calls OnLoadListener.onLoadChildren, the caller
 * stores the result through updateChildren, and later taps expand or collapse the group by hand
 * through the stored listView. Child taps build a query string from the group's type and id, the
 * pid argument and the stored token, and open DoWrongExActivity with that string as the "content"
 * extra. The three bean types are told apart by instanceof chains; any other T shows no name or
 * count and only gets a toast when tapped.
 */
package com.nortetia.jy.adapter.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.doexeces.DoWrongExActivity;
import com.nortetia.jy.bean.topic.WrongMenuChildBean;
import com.nortetia.jy.bean.topic.WrongShiJuanMenuBean;
import com.nortetia.jy.bean.topic.WrongYueKaoMenuBean;
import com.nortetia.jy.bean.topic.WrongZhangJieMenuBean;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WrongMenuAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Lazy-load callback. It receives the header holder so the loader can restyle the header
     * itself, the id chosen in getGroupView, the group index to pass back to updateChildren, and
     * the expanded state at bind time.
     */
    public interface OnLoadListener {
        void onLoadChildren(WrongGroupHolder holder, int subjectId, int groupPosition, boolean isExpand);
    }

    public List<T> items;
    Activity activity;
    OnLoadListener listener;
    /**
     * Subject id parsed from the "new_sid" preference. getChildView uses it as the sid for
     * WrongShiJuanMenuBean groups.
     */
    int sid;
    private final String token;
    private final int pid;
    // 持有 ExpandableListView 的引用，以便手动控制展开
    private ExpandableListView listView;

    public WrongMenuAdapter(List<T> items, Activity activity, ExpandableListView listView, int pid) {
        // Integer.parseInt throws NumberFormatException unless "new_sid" holds integer text, so
        // that preference must be set before this adapter is built.
        this.sid = Integer.parseInt(PrefsManager.getInstance(activity).getString("new_sid"));
        this.token=PrefsManager.getInstance(activity).getString("token");
        this.pid = pid;
        this.items = items;
        this.activity = activity;
        this.listView = listView; // 保存引用
        activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Stores a loaded child list on the bean at groupPosition; beans of any other type are left
     * unchanged. getChildView reads the list at bind time, so the new rows show on the next bind
     * of that child. The header's next tap then takes the toggle path instead of loading again.
     */
    public void updateChildren(int groupPosition, List<WrongMenuChildBean.Data> childList) {
        T item = items.get(groupPosition);
        if (item instanceof WrongZhangJieMenuBean.Data) {
            ((WrongZhangJieMenuBean.Data) item).setData(childList);
        } else if (item instanceof WrongShiJuanMenuBean.Data) {
            ((WrongShiJuanMenuBean.Data) item).setData(childList);
        } else if (item instanceof WrongYueKaoMenuBean.Data) {
            ((WrongYueKaoMenuBean.Data) item).setData(childList);
        }
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds the single child row of a group. It picks the type code, the sid and the child list
     * from the group bean, then attaches a new WrongItemAdapter on every bind.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WrongChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_detail, parent, false);
            holder = new WrongChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WrongChildHolder) convertView.getTag();
        }

        T item = items.get(groupPosition);
        if (item != null) {
            // Defaults per bean type: WrongZhangJieMenuBean uses t_type 2 and its subject_id, and
            // WrongShiJuanMenuBean uses its type_id and the preference sid. WrongYueKaoMenuBean
            // keeps t_type 0 and sid 0. This local sid shadows the field.
            int t_type = 0;
            int sid = 0;
            List<WrongMenuChildBean.Data> childList = new ArrayList<>();

            if (item instanceof WrongZhangJieMenuBean.Data) {
                t_type = 2;
                childList = ((WrongZhangJieMenuBean.Data) item).getData();
                sid = ((WrongZhangJieMenuBean.Data) item).getSubject_id();
            } else if (item instanceof WrongShiJuanMenuBean.Data) {
                t_type = ((WrongShiJuanMenuBean.Data) item).getType_id();
                childList = ((WrongShiJuanMenuBean.Data) item).getData();
                sid = this.sid;
            } else if (item instanceof WrongYueKaoMenuBean.Data) {
                childList = ((WrongYueKaoMenuBean.Data) item).getData();
                sid = 0;
            }

            WrongItemAdapter adapter = new WrongItemAdapter(R.layout.item_wrong_info1, childList);
            if (holder.recyclerView != null) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                holder.recyclerView.setAdapter(adapter);
            }

            // The values are copied into effectively final locals so that the anonymous listener
            // below can capture them.
            final List<WrongMenuChildBean.Data> finalChildList = childList;
            int finalT_type = t_type;
            int finalSid = sid;
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent;
                    switch (view.getId()) {
                        case R.id.ll_wrong_child_destroy:
                            if (ClickUtil.canClick()) {
                                // Positions from the nested adapter index into finalChildList of
                                // this bind.
                                WrongMenuChildBean.Data d = finalChildList.get(position);
                                intent = new Intent(activity, DoWrongExActivity.class);
                                // Example: a WrongZhangJieMenuBean group with subject_id 12, a
                                // child with id 7 and pid 3 produces
                                // "&t_dotype=3&type_id=2&topic_id=7&errType=2&is_see=0&do_at=0&pid=3&sid=12&token="
                                // followed by the stored token.
                                StringBuilder stringBuffer = new StringBuilder();
                                stringBuffer.append("&t_dotype=3")
                                        .append("&type_id=").append(finalT_type)
                                        .append("&topic_id=").append(d.getId())
                                        .append("&errType=").append(2)
                                        .append("&is_see=").append(0)
                                        .append("&do_at=").append(0)
                                        .append("&pid=").append(pid)
                                        .append("&sid=").append(finalSid);
                                stringBuffer.append("&token=").append(token);
                                intent.putExtra("content", stringBuffer.toString());
                                activity.startActivity(intent);
                            }
                            break;
                        // The look action sends the child's exam_id in place of topic_id, with
                        // t_dotype 4 and is_see 1. It also appends "&show_err=1&s_type=[-1]"
                        // before the token.
                        case R.id.ll_wrong_child_look:
                            if (ClickUtil.canClick()) {
                                WrongMenuChildBean.Data d = finalChildList.get(position);
                                intent = new Intent(activity, DoWrongExActivity.class);
                                StringBuilder stringBuffer = new StringBuilder();
                                stringBuffer.append("&t_dotype=4")
                                        .append("&type_id=").append(finalT_type)
                                        .append("&exam_id=").append(d.getExam_id())
                                        .append("&errType=").append(2)
                                        .append("&is_see=").append(1)
                                        .append("&do_at=").append(0)
                                        .append("&pid=").append(pid)
                                        .append("&sid=").append(finalSid);
                                stringBuffer.append("&show_err=").append(1).
                                        append("&s_type=[-1]")
                                        .append("&token=").append(token);
                                intent.putExtra("content", stringBuffer.toString());
                                activity.startActivity(intent);
                            }
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always exactly one child per group. That child shows the whole nested list, and its
        // RecyclerView lists every entry.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a group header. It sets the name and the "count + 道题" text per bean type, styles the
     * header for the expanded or collapsed state, and installs the tap handler that decides
     * between loading, toggling and a toast.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final WrongGroupHolder holder;
        if (convertView == null) {
            // With a null parent, attachToRoot has no effect, so the inflated root view itself is
            // returned.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong, null, true);
            holder = new WrongGroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WrongGroupHolder) convertView.getTag();
        }

        T item = this.items.get(groupPosition);
        int count = 0;

        if (item instanceof WrongZhangJieMenuBean.Data) {
            count = ((WrongZhangJieMenuBean.Data) item).getCount();
            holder.nameView.setText(((WrongZhangJieMenuBean.Data) item).getSubject_name());
            holder.countView.setText(((WrongZhangJieMenuBean.Data) item).getCount() + "道题");
        } else if (item instanceof WrongShiJuanMenuBean.Data) {
            count = ((WrongShiJuanMenuBean.Data) item).getCount();
            holder.nameView.setText(((WrongShiJuanMenuBean.Data) item).getType_name());
            holder.countView.setText(((WrongShiJuanMenuBean.Data) item).getCount() + "道题");
        } else if (item instanceof WrongYueKaoMenuBean.Data) {
            count = ((WrongYueKaoMenuBean.Data) item).getCount();
            holder.nameView.setText(((WrongYueKaoMenuBean.Data) item).getName());
            holder.countView.setText(((WrongYueKaoMenuBean.Data) item).getCount() + "道题");
        }

        holder.arrowView.setVisibility(View.VISIBLE);
        holder.rootLayout.setBackgroundResource(isExpanded ? R.drawable.iv_wrong_item_top : R.drawable.iv_wrong_item);
        // The cast requires rl_main_wrong to sit directly inside a LinearLayout in item_wrong, or
        // it throws ClassCastException. Expanded headers get the top-only background and a 1dp
        // bottom margin so they join their child row; collapsed headers get 5dp.
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        headerParams.bottomMargin = DensityUtil.dp2px(activity, isExpanded ? 1 : 5);
        holder.rootLayout.setLayoutParams(headerParams);
        holder.arrowView.setImageResource(isExpanded ? R.mipmap.iv_arrow_wrong_kai : R.mipmap.iv_arrow_wrong_he);
        final int finalCount = count;
        // The id handed to the loader depends on the bean type: subject_id for
        // WrongZhangJieMenuBean, type_id for WrongShiJuanMenuBean, id for WrongYueKaoMenuBean, and
        // 0 for any other type.
        final int finalSubject_id;
        if(item instanceof WrongZhangJieMenuBean.Data){
            finalSubject_id=((WrongZhangJieMenuBean.Data) item).getSubject_id();
        }else if(item instanceof WrongShiJuanMenuBean.Data){
            finalSubject_id=((WrongShiJuanMenuBean.Data) item).getType_id();
        }else if(item instanceof WrongYueKaoMenuBean.Data){
            finalSubject_id=((WrongYueKaoMenuBean.Data) item).getId();
        }else {
            finalSubject_id=0;
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child list is read again at tap time, so a list stored by updateChildren
                // after this header was bound is seen here.
                List<WrongMenuChildBean.Data> childList = null;

                // 1. 获取子数据
                if (item instanceof WrongZhangJieMenuBean.Data) {
                    childList = ((WrongZhangJieMenuBean.Data) item).getData();
                } else if (item instanceof WrongShiJuanMenuBean.Data) {
                    childList = ((WrongShiJuanMenuBean.Data) item).getData();
                } else if (item instanceof WrongYueKaoMenuBean.Data) {
                    childList = ((WrongYueKaoMenuBean.Data) item).getData();
                }

                // 2. 如果已经有子数据 (说明已加载过)，执行手动展开/折叠
                if (childList != null) {
                    // Any non-null list counts as loaded, even an empty one, so such a group
                    // toggles instead of loading again. isExpanded is the value captured at bind
                    // time.
                    if (isExpanded) {
                        // 【折叠】
                        holder.rootLayout.setBackgroundResource(R.drawable.iv_wrong_item);
                        // The collapsed styling here matches what getGroupView applies, so the
                        // header looks right before the list redraws it.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
                        layoutParams.bottomMargin = DensityUtil.dp2px(activity, 5);
                        holder.rootLayout.setLayoutParams(layoutParams);
                        holder.arrowView.setImageResource(R.mipmap.iv_arrow_wrong_he);

                        // 手动折叠
                        listView.collapseGroup(groupPosition);
                    } else {
                        // 【展开】
                        holder.rootLayout.setBackgroundResource(R.drawable.iv_wrong_item_top);
                        // The expanded styling is applied right away; the expansion itself is
                        // posted through runOnUiThread below.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
                        layoutParams.bottomMargin = DensityUtil.dp2px(activity, 1);
                        holder.rootLayout.setLayoutParams(layoutParams);
                        holder.arrowView.setImageResource(R.mipmap.iv_arrow_wrong_kai);

                        // 手动展开
                        // 这里的 runOnUiThread 确保在UI线程执行
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // groupPosition is the captured bind position, followed by
                                // deferNotifyDataSetChanged to refresh the rows.
                                listView.expandGroup(groupPosition);
                                // 通知列表刷新
                                listView.deferNotifyDataSetChanged();
                            }
                        });
                    }
                } else if (finalCount > 0) {
                    // 3. 如果是空的，交给监听器加载
                    if (WrongMenuAdapter.this.listener != null) {
                        // Reached only when no child list is stored and the count is positive;
                        // without a listener the tap does nothing. When the count is 0 or below,
                        // the else branch shows a toast instead.
                        WrongMenuAdapter.this.listener.onLoadChildren(holder,finalSubject_id, groupPosition,isExpanded);
                    }
                } else {
                    // 0 数据
                    ToastUtil.showToast(activity,"暂无错题数据");
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow items when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself cannot be selected. Taps are handled only by the nested adapter's
        // child click listener.
        return false;
    }

    /**
     * Caches the nested RecyclerView from item_wrong_detail so that reused child views skip
     * findViewById.
     */
    static class WrongChildHolder {
        RecyclerView recyclerView;

        public WrongChildHolder(View containers) {
            this.recyclerView = containers.findViewById(R.id.rv_wrong_detail);
        }
    }

    /**
     * Public, with public fields, because OnLoadListener hands it to outside loaders so they can
     * restyle the header.
     */
    public static class WrongGroupHolder {
        public TextView nameView;
        public ImageView arrowView;
        public TextView countView;
        public RelativeLayout rootLayout;

        public WrongGroupHolder(View containers) {
            this.nameView = containers.findViewById(R.id.tv_wrong_main_names);
            this.countView = containers.findViewById(R.id.tv_wrong_main_num);
            this.arrowView = containers.findViewById(R.id.iv_wrong_main_state);
            this.rootLayout = containers.findViewById(R.id.rl_main_wrong);
        }
    }
}
