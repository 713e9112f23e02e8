/*
 * Lets the user pick up to three interest projects from one category's tags, while counting picks
 * across all categories, and submits the picks. Checked state lives on the project beans inside
 * the shared categories list, so the count covers every category. Before the first tap, each bind
 * restores earlier picks from the saved like_list preference. A tap toggles a project, stamps it
 * with a rising selection number kept in the num preference, and refreshes the shared submit
 * button. Submitting saves the picks ordered by that number and sends their ids through
 * AccountPresenter.
 */
package com.nortetia.jy.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.bean.mine.YInterestBean;
import com.nortetia.jy.util.JsonUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import org.greenrobot.essentials.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兴趣项目选择适配器
 */
public class YAllDetailAdapter extends RecyclerView.Adapter {

    private List<YInterestBean.DataBean.ProIdNewListBean> projects;
    private List<YInterestBean.DataBean> categories;
    private OnItemListener itemListener;
    private Context context;
    /**
     * This button is shared with other adapters. This adapter rewrites its label, background,
     * enabled state and click listener, so the adapter that bound last owns the listener.
     */
    private final TextView submitButton;
    private final Activity activity;
    /**
     * Stays 0 until the first tap in this adapter. While it is 0, every bind re-reads the saved
     * like_list and applies it again.
     */
    private int hasUserToggled = 0;

    private List<Boolean>chs = new ArrayList<>();

    /**
     * Running selection-order counter, mirrored in the num preference. Each new pick gets the next
     * value, so picks can later be sorted by when they were made.
     */
    private int selectedNum=0;

    public YAllDetailAdapter(Context context, List<YInterestBean.DataBean.ProIdNewListBean> projects, List<YInterestBean.DataBean> all,TextView submitButton, Activity activity) {
        this.context = context;
        this.projects = projects;
        this.categories = all;
        this.submitButton = submitButton;
        this.activity = activity;
        selectedNum=0;
        // Starts this category's projects unchecked; binds then restore saved picks from
        // preferences before the user taps anything.
        clearAllChecked();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return  createHolder(parent, viewType);
    }



    public TypeViewHolder createHolder(ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.allpro_types, parent, false);
        return new TypeViewHolder(view);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tagLayout;
        TextView nameText;
        public TypeViewHolder(View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.lin_type);
            nameText = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onItemClick(view,getLayoutPosition(),projects.get(getLayoutPosition()).getName());
                    }
                }
            });
        }
    }

    public void clearAllChecked(){

        if(projects!=null){
            for(int k = 0;k<projects.size();k++){
                projects.get(k).setIschecked(false);
            }

        }

    }

    /**
     * Marks each project with currentID, in every category, as checked when checked is 1 and
     * unchecked for any other value (callers pass 2 to uncheck). It then recounts all checked
     * projects into the checked field. An id listed in two categories changes in both.
     */
    public void setProjectChecked(int currentID,int checked){
        //更新父类
        for(int i=0;i<categories.size();i++){
            List<YInterestBean.DataBean.ProIdNewListBean> projects = categories.get(i).getProject_list();
            for (int k = 0;k<projects.size();k++){
                if(currentID==projects.get(k).getId()){
                    if(checked==1){
                        projects.get(k).setIschecked(true);
                    }else{
                        projects.get(k).setIschecked(false);
                    }
                }

            }

            categories.get(i).setProject_list(projects);
        }



        //统计当前已选择的数量
        List<Boolean> currents = new ArrayList<>();

        // The recount runs after the update, so checked holds the new total that
        // updateSubmitButton displays.
        for(int i =0;i<categories.size();i++){
            List<YInterestBean.DataBean.ProIdNewListBean> projects = categories.get(i).getProject_list();
            for (int k = 0;k<projects.size();k++){
                boolean result = projects.get(k).isIschecked();
                if (result){
                    currents.add(result);
                }
            }
        }

        this.checked =currents.size();
    }

    /**
     * Total of checked projects across all categories, read by updateSubmitButton and by the limit
     * of three on taps.
     */
    private int checked = 0;
    public void bindItem(final TypeViewHolder holder ,final int position) {
        final int currentID = projects.get(position).getId();
        holder.nameText.setText(projects.get(position).getName());


        if(hasUserToggled==0){
            //初始化状态下
            String l = PrefsManager.getInstance(context).getString("like_list");
            List<NewLoginBean.DataBean.PListBean> like_list = new JsonUtil().parseList(l, NewLoginBean.DataBean.PListBean.class);


            if(like_list!=null&&like_list.size()>0){
                for(int i = 0;i<like_list.size();i++){
                    //找到当前ID
                    int id = like_list.get(i).getId();
                    // A saved match is marked checked in all categories and here. Its saved
                    // selection number is copied back onto the bean, so a later submit keeps the
                    // old order.
                    if(currentID==id){
                        holder.nameText.setTextColor(Color.parseColor(""));
                        holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
                        setProjectChecked(currentID,1);
                        projects.get(position).setIschecked(true);


                        int num = like_list.get(i).getNum();
                        // This only ever raises the counter. With saved nums 1 and 3, the counter
                        // ends at 3 whatever order the entries come in, so the next tap gets 4.
                        if(selectedNum<num){
                            selectedNum = num;
                            //更新当前选择的数量
                            PrefsManager.getInstance(context).putString("num",""+selectedNum);
                        }

                        projects.get(position).setNum(like_list.get(i).getNum());


                        //同时更新提交按钮的状态
                        updateSubmitButton();
                    }
                }
            }else{
                // With no saved picks, the current counter is written as num, so later taps start
                // from a stored value.
                PrefsManager.getInstance(context).putString("num",""+selectedNum);
            }

        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //先判断当前已选择项目的个数
                List<Boolean> currents = new ArrayList<>();

                // This count is taken before toggling. The limit check below compares this pre-tap
                // count with three, and setProjectChecked later replaces it with the post-tap
                // count.
                for(int i =0;i<categories.size();i++){
                    List<YInterestBean.DataBean.ProIdNewListBean> projects = categories.get(i).getProject_list();
                    for (int k = 0;k<projects.size();k++){
                        boolean result = projects.get(k).isIschecked();
                        if (result){
                            currents.add(result);
                        }
                    }
                }

                checked =currents.size();


                //只允许选择3个
                if(projects.get(position).isIschecked()){
                    projects.get(position).setIschecked(false);
                    setProjectChecked(currentID,2);
                    notifyItemChanged(position);
                    // checked now holds the count after the uncheck, because setProjectChecked
                    // recounted it. Zero disables the submit button.
                    if(checked==0){
                        //已没有选中的项目
                        submitButton.setText("");
                        submitButton.setBackground(context.getResources().getDrawable(R.drawable.no_origin_submit));
                        submitButton.setEnabled(false);
                    }else{
                        //还有数量
                        updateSubmitButton();

                    }
                }else{
                    // With three already checked, a new pick is refused with a toast and nothing
                    // changes, not even hasUserToggled.
                    if (checked==3){
                        ToastUtil.showToast(context,"最多可选3个项目");
                        return;
                    }else{
                        setProjectChecked(currentID,1);
                        //获取上一次的选择
                        String  spNumber = PrefsManager.getInstance(context).getString("num");
                        // With num stored as 2, the counter becomes 2, then 3, and this project
                        // gets num 3.
                        if(!TextUtils.isEmpty(spNumber)){
                            selectedNum=Integer.valueOf(spNumber);
                        }else{
                            selectedNum++;
                            PrefsManager.getInstance(context).putString("num",""+selectedNum);
                        }
                        //+1
                        selectedNum++;
                        //缓存最新的数字
                        PrefsManager.getInstance(context).putString("num",""+selectedNum);

                        projects.get(position).setNum(selectedNum);
                        projects.get(position).setIschecked(true);
                        notifyItemChanged(position);


                        //同时更新提交按钮的状态
                        updateSubmitButton();

                    }
                }
                // From here on, binds in this adapter skip the saved list and show the in-memory
                // checked flags instead.
                hasUserToggled = 1;
            }
        });

        if(projects.get(position).isIschecked()){
            holder.nameText.setTextColor(Color.parseColor(""));
            // Checked rows get the datapopfour background and others get gray_bord. Both branches
            // run because holders are recycled.
            holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        }else{
            holder.nameText.setTextColor(Color.parseColor(""));
            holder.tagLayout.setBackground(context.getResources().getDrawable(R.drawable.gray_bord));
        }



        // Each bind replaces this listener. The request still carries every checked project,
        // because buildSelectedIds walks the shared categories, and the saved token goes into the
        // Authorization header.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = PrefsManager.getInstance(context).getString("token");

                HashMap<String,Object> header = new HashMap<>();
                header.put("Authorization",token);

                Map<String,Object> map = new HashMap<>();
                String like_pid = buildSelectedIds();
                Log.e("tag", "onClick: "+like_pid);
                map.put("like_pid", like_pid);

                new AccountPresenter(YAllDetailAdapter.this).likeProject(header,map);
                Log.e("tag", "");
            }
        });
    }

    /**
     * Closes the activity only when the result is a GlobalBean with code 0; any other object is
     * ignored.
     */
    public void handleGlobalResponse(Object object) {
        if(object instanceof GlobalBean && ((GlobalBean)object).getCode()==0){
            activity.finish();
        }
    }

    /**
     * Labels the button with the checked count against the limit of three and enables it, so
     * callers must refresh checked first.
     */
    public void updateSubmitButton() {
        submitButton.setText(""+checked+"/3)");
        submitButton.setBackground(context.getResources().getDrawable(R.drawable.origin_submit));
        submitButton.setEnabled(true);
    }

    public void showError(String error){
        // Messages that contain Constants.hostError are replaced by a fixed network-unavailable
        // toast; all others are shown as they are.
        if(error.contains(Constants.hostError)){
            ToastUtil.showToast(activity,"网络不可用,请检查网络");
        }else{
            ToastUtil.showToast(activity, error);
        }
    }

    public void onRequestError(String error){
        showError(error);
    }

    /**
     * Besides returning the joined ids of all checked projects, this rewrites the like_list
     * preference with the picks sorted by selection number. When there is at least one pick, it
     * also saves the last one under Constants.trial. Example: picks numbered 5, 2 and 7 are saved
     * in the order 2, 5, 7, and the pick numbered 7 becomes the trial entry.
     */
    public String buildSelectedIds(){
        List<String> ids = new ArrayList<>();
        List<NewLoginBean.DataBean.PListBean> select = new ArrayList<>();

        for(int i =0;i<categories.size();i++){
            List<YInterestBean.DataBean.ProIdNewListBean> projects = categories.get(i).getProject_list();
            for (int k = 0;k<projects.size();k++){
                boolean result = projects.get(k).isIschecked();
                int id = projects.get(k).getId();
                String name = projects.get(k).getName();
                int num = projects.get(k).getNum();
                if (result){
                    ids.add(""+id);

                    NewLoginBean.DataBean.PListBean bean = new NewLoginBean.DataBean.PListBean();
                    bean.setId(id);
                    bean.setName(name);
                    bean.setNum(num);

                    Log.e("tag", "getSelect: "+num);
                    select.add(bean);
                }
            }
        }

        select.sort(new Comparator<NewLoginBean.DataBean.PListBean>() {
            @Override
            public int compare(NewLoginBean.DataBean.PListBean a, NewLoginBean.DataBean.PListBean b) {
                return a.getNum() - b.getNum();
            }
        });

        String js = new JsonUtil().toJson(select);
        PrefsManager.getInstance(context).putString("like_list",js);


        if(select.size()>0){
            //更新正在试听哪一门课程
            List<NewLoginBean.DataBean.PListBean> aa = new ArrayList<>();
            aa.add(select.get(select.size()-1));
            String ss = new JsonUtil().toJson(aa);
            PrefsManager.getInstance(context).putString(Constants.trial,ss);

        }


        String likePid = StringUtils.join(ids, "");
        return likePid;
    }
    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TypeViewHolder) holder, position);
    }


    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    public interface OnItemListener {
        void onItemClick(View view, int position, String name);

    }
}
