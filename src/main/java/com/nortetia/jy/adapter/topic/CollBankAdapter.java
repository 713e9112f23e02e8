/*
 * Binds collected question banks to an ExpandableListView: each group is one
 * YCollBankBean.DataBean, and each group has exactly one child row that holds a RecyclerView of
 * that group's SqListBean entries. getGroupView labels each header by type_id and expands or
 * collapses groups by hand through the stored listView. getChildView wires taps on the nested
 * rows. A tap on a type 2 group sends a request through QuestionListRequest, which is built with
 * this adapter; taps on other types open YDoExActivity at once. onBankResponse opens YDoExActivity
 * from a CollSubjectInfoBean result and reads selectedType, which only the type 2 tap sets, so
 * that tap must come before the result is handled.
 */
package com.nortetia.jy.adapter.topic;

import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.doexeces.YDoCollActivity;
import com.nortetia.jy.activity.doexeces.YDoExActivity;
import com.nortetia.jy.bean.topic.CollSubjectInfoBean;
import com.nortetia.jy.bean.topic.YCollBankBean;
import com.nortetia.jy.presenter3.QuestionListRequest;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollBankAdapter extends BaseExpandableListAdapter  {
    /**
     * Group data read by position in every getter. The constructor keeps the caller's reference,
     * not a copy, so the caller's later changes show once the list redraws.
     */
    List<YCollBankBean.DataBean> items;

    /**
     * Group index of the last header tap. The expand Runnable reads this field when it runs, not
     * the position captured at bind time.
     */
    private int selectedPosition;
    private YCollBankBean.DataBean selectedItem;
    YDoCollActivity activity;
    /**
     * type_id of the group whose row was last tapped on the type 2 path. onBankResponse sends it
     * as the "type" extra, so it stays 0 until such a tap happens.
     */
    private int selectedType;
    private int sourceId;
    /**
     * Request parameters supplied by the caller. They are passed unchanged to loadBeforeAnswer
     * together with the per-tap "nid" map.
     */
    private Map<String, Object> params;
    private ExpandableListView listView;
    private int screenWidth;
    public CollBankAdapter(List<YCollBankBean.DataBean> items, YDoCollActivity activity, ExpandableListView listView, int sourceId,Map<String, Object> params) {
        this.items = items;
        this.activity = activity;
        this.sourceId = sourceId;
        this.params = params;
        this.listView=listView;
        // Screen width is read once here. Every group and child view gets it as a fixed layout
        // width on each bind.
        Display display = activity.getWindowManager().getDefaultDisplay();
        // 获取屏幕宽度
        screenWidth = display.getWidth();

    }
    public void onStatus(String msg){

    }
    /**
     * Acts only on a CollSubjectInfoBean result. Code 0 opens the exercise screen only when data
     * is present and tq_id is positive, so null data or a tq_id of 0 does nothing. Code -5 hands
     * the server message to the activity's login flow. Any other code shows the message as a
     * toast.
     */
    public void onBankResponse(Object obj){
        if (obj instanceof CollSubjectInfoBean){
            CollSubjectInfoBean info= (CollSubjectInfoBean) obj;
            if (info.getCode()==0){
                if (info.getData()!=null){
                    CollSubjectInfoBean.DataBean data=info.getData();
                    if (data.getTq_id()>0){
                        // This launch passes "tag" 3 with "tq_id". The direct launch in
                        // getChildView passes "tag" 4 with "n_id" instead; the other extras are
                        // the same.
                        Intent intent=new Intent(activity,YDoExActivity.class);
                        intent.putExtra("t_dotype",2);
                        intent.putExtra("type",selectedType);
                        intent.putExtra("tq_id",data.getTq_id());
                        intent.putExtra("tag",3);
                        intent.putExtra("style",2);
                        intent.putExtra("h_type",1);
                        intent.putExtra("s_type","[-1]");
                        activity.startActivity(intent);
                    }
                }
            } else if (info.getCode()==-5){
                activity.startLogin(activity, info.getMsg());
            }else {
                ToastUtil.showToast(activity,info.getMsg());
            }
        }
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
     * Builds the single child row of a group. It reuses the holder stored in the view tag, then
     * creates a new YReItemAdapter and a new LinearLayoutManager over the group's list on every
     * bind.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CollChildHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail,parent,false);
            holder=new CollChildHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (CollChildHolder) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        final YCollBankBean.DataBean item= items.get(groupPosition);
        if (item!=null){
            final List<YCollBankBean.DataBean.SqListBean> childList = item.getList();
            // The listeners below close over the childList and item of this bind, so each position
            // they receive indexes into this group's list.
            YReItemAdapter adapter=new YReItemAdapter(1,childList);
            if (holder.recyclerView!=null){
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                holder.recyclerView.setAdapter(adapter);
            }
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.re:
                            // When ClickUtil.canClick() returns false, the tap is dropped.
                            if (ClickUtil.canClick()) {
                                YCollBankBean.DataBean.SqListBean s = childList.get(position);
                                int s_id=s.getNid();
                                int type = item.getType_id();
                                // For type 2, the tapped row's nid goes out in a request together
                                // with the shared params, and no screen is opened here.
                                // selectedType is stored first so that onBankResponse can forward
                                // it.
                                if (type == 2) {
                                    selectedType = item.getType_id();
                                    QuestionListRequest request=new QuestionListRequest(CollBankAdapter.this);
                                    Map<String,Object> maps=new HashMap<>();
                                    maps.put("nid",s_id);
                                    request.loadBeforeAnswer(params,maps);
                                } else {
                                    // All other types open the exercise screen directly, passing
                                    // the row's nid as "n_id".
                                    Intent intent = new Intent(activity, YDoExActivity.class);
                                    intent.putExtra("t_dotype", 2);
                                    intent.putExtra("type", item.getType_id());
                                    intent.putExtra("tag", 4);
                                    intent.putExtra("n_id", s_id);
                                    intent.putExtra("style", 2);
                                    intent.putExtra("h_type", 1);
                                    intent.putExtra("s_type","[-1]");
                                    activity.startActivity(intent);
                                }
                            }
                            break;
                    }

                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e("tag", "onItemClick: ");
                    YCollBankBean.DataBean.SqListBean s = childList.get(position);
                    String name=s.getName();
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always exactly one child per group. That child shows the whole nested list, so expanding
        // a group reveals all of its entries at once.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a group header. It reuses the tagged holder, sets the label from type_id and installs
     * a click listener that toggles the group by hand.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final CollGroupHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wrong,parent,false);
            holder=new CollGroupHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (CollGroupHolder) convertView.getTag();
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        if (this.items!=null&&this.items.size()>0){
            final YCollBankBean.DataBean item= this.items.get(groupPosition);
            int type=item.getType_id();
            // The arrow image is hidden first, so only types 1 and 3 show an icon, even when the
            // view is reused from another group.
            holder.arrowView.setVisibility(View.GONE);
            if (type==1){
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.mipmap.iv_writing);
                holder.countView.setText("历年真题");
            }else if (type==2){
                holder.countView.setText("章节练习");
            }else if (type==3){
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.mipmap.iv_imitate);
                holder.countView.setText("模拟试卷");
            }else if (type==4||type==5){
                holder.countView.setText("未知");
            }else if (type==6){
                holder.countView.setText("月考");
            }else if (type==7){
                holder.countView.setText("高频错题");
            }else if (type==8){
                holder.countView.setText("高频考点");
            }
            holder.bottomView.setVisibility(View.GONE);
        }
        // The listener acts on the isExpanded value captured when this header was bound. It also
        // records the tapped group and item in selectedPosition and selectedItem.
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = groupPosition;
                if (items.size() > 0){
                    selectedItem = items.get(groupPosition);
                }
                // Collapse path: hides bottomViews, swaps the arrow icon and asks the list to
                // collapse this group.
                if (isExpanded){
                    holder.bottomViews.setVisibility(View.GONE);
                    holder.arrowView.setImageResource(R.mipmap.u_live_he);
                    //手动折叠
                    listView.collapseGroup(groupPosition);
                }else {
                    holder.bottomViews.setVisibility(View.VISIBLE);
                    holder.arrowView.setImageResource(R.mipmap.u_zhan);
                    // Expansion is posted through runOnUiThread and reads selectedPosition only
                    // when it runs. deferNotifyDataSetChanged then asks the list to refresh its
                    // rows.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.expandGroup(selectedPosition);
                            // 通知列表刷新
                            listView.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they do not follow items
        // when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Caches the nested RecyclerView from item_order_detail so that reused child views skip
     * findViewById.
     */
    static  class CollChildHolder {
        RecyclerView recyclerView;

        public CollChildHolder(View containers) {
            this.recyclerView=containers.findViewById(R.id.recycleview);

        }
    }
    /**
     * Caches the header views from the new_wrong layout. expandLayout takes the toggle click, and
     * bottomViews is shown or hidden along with expansion.
     */
    static class CollGroupHolder{
        TextView titleView;
        private View bottomView;
        private View bottomViews;
        ImageView arrowView;
        TextView countView;
        LinearLayout expandLayout;

        public CollGroupHolder(View containers) {
            this.titleView=containers.findViewById(R.id.name);
            this.countView=containers.findViewById(R.id.names);
            this.bottomView=containers.findViewById(R.id.bottom_view);
            this.bottomViews=containers.findViewById(R.id.bottom_views);
            this.arrowView=containers.findViewById(R.id.sta_imag);
            this.expandLayout=containers.findViewById(R.id.lin_expand);
        }
    }
}
