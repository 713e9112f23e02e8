/*
 * Shows a two-level menu of wrong questions for one project in an expandable list. configure sets
 * a menu type that picks chapter or paper requests. Each resume requests the top-level menu.
 * showMenu either builds a new adapter from the reply or falls back to the empty panel, and
 * showError shows the network panel with a retry button. A group tap goes through the adapter's
 * listener, which saves the group holder, its position and its expanded state before requesting
 * that group's children. The child reply in showMenu then uses those saved values to open or close
 * the right row.
 */
package com.nortetia.jy.fragment.question;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.WrongMenuRequest;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.adapter.topic.WrongMenuAdapter;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.topic.WrongMenuChildBean;
import com.nortetia.jy.bean.topic.WrongShiJuanMenuBean;
import com.nortetia.jy.bean.topic.WrongYueKaoMenuBean;
import com.nortetia.jy.bean.topic.WrongZhangJieMenuBean;
import com.nortetia.jy.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class WrongTabFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private WrongMenuRequest requester;
    @BindView(R.id.expand_wrong)
    ExpandableListView expand;
    private WrongMenuAdapter adapter;
    private WrongMenuAdapter.OnLoadListener groupClickListener;
    /**
     * 0 selects the chapter requests and 1 the paper requests. Both fields stay 0 until configure
     * runs, so an unconfigured fragment asks for chapters of project 0.
     */
    private int menuType;
    private int projectId;
    /**
     * groupPosition, expanded and groupHolder describe the last tapped group between the child
     * request and its reply. A second tap before the reply overwrites them.
     */
    private int groupPosition;
    private boolean expanded;
    private WrongMenuAdapter.WrongGroupHolder groupHolder;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wrong_tab;
    }

    @Override
    protected void initData() {
        requester = new WrongMenuRequest(this);
        // Saves the tapped group's state in fields first, because the child reply arrives later in
        // showMenu and needs it.
        groupClickListener = (holder, menuId, groupPosition, expanded) -> {
            groupHolder = holder;
            this.groupPosition = groupPosition;
            this.expanded = expanded;
            loadChildMenu(menuId);
        };
        // The binding class adds no listener to retry, so this listener is the only one that
        // reloads the menu.
        retry.setOnClickListener(this::onRetryClicked);
        // 不显示indicator
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);
    }

    @Override
    protected void initView(View view) {
        //初始化显示
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.u_no_gray_wuti);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
        // A View keeps only one click listener, so this one and the binding's onViewClicked
        // listener replace each other. Whichever is set last handles taps.
        tvNoDataAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新加载菜单
        loadMenu();
    }

    /**
     * Returning true consumes child taps, so the list does nothing further with them.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        return true;
    }

    /**
     * Returning false lets the list run its own group click handling.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Returns this so it can be chained at creation. It must run before the first onResume,
     * because loadMenu reads both fields.
     */
    public Fragment configure(int menuType, int projectId) {
        this.menuType = menuType;
        this.projectId = projectId;
        return this;
    }

    public void loadMenu() {
        showLoading();
        // With menuType 0 and projectId 7, the body is {project_id=7} sent to loadChapterMenu.
        // Type 1 sends the same body to loadPaperMenu. Any other type sends nothing after
        // showLoading.
        if (menuType == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("project_id", projectId);
            requester.loadChapterMenu(returnToken(getActivity()), map);
        }else if (menuType == 1){
            Map<String, Object> map = new HashMap<>();
            map.put("project_id", projectId);
            requester.loadPaperMenu(returnToken(getActivity()), map);
        }
    }

    private void loadChildMenu(int menuId) {
        showLoading();
        // The group id goes out as subject_id for chapters and as type_id for papers, always
        // alongside project_id.
        if (menuType == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("subject_id", menuId);
            map.put("project_id", projectId);
            requester.loadChapterSubMenu(returnToken(getActivity()), map);
        } else if (menuType == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("type_id", menuId);
            map.put("project_id", projectId);
            requester.loadPaperSubMenu(returnToken(getActivity()), map);
        }
    }

    /**
     * Each of the three top-level bean types replaces the adapter only when code is 0 and data is
     * non-empty. Otherwise it falls through to showEmpty. Child replies and unknown objects return
     * early and never show the empty panel.
     */
    public void showMenu(Object o) {
        dismissLoading();
        if (o instanceof WrongZhangJieMenuBean) {
            WrongZhangJieMenuBean bean = (WrongZhangJieMenuBean) o;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                netLin.setVisibility(View.GONE);
                // A new adapter is built on each reply, so the listener must be attached again
                // every time.
                adapter = new WrongMenuAdapter<>(bean.getData(), getActivity(), expand, projectId);
                adapter.setListener(groupClickListener);
                expand.setAdapter(adapter);
                return;
            }
        } else if (o instanceof WrongShiJuanMenuBean) {
            WrongShiJuanMenuBean bean = (WrongShiJuanMenuBean) o;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                netLin.setVisibility(View.GONE);
                adapter = new WrongMenuAdapter<>(bean.getData(), getActivity(), expand, projectId);
                adapter.setListener(groupClickListener);
                expand.setAdapter(adapter);
                return;
            }
        } else if (o instanceof WrongYueKaoMenuBean) {
            WrongYueKaoMenuBean bean = (WrongYueKaoMenuBean) o;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                expand.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                netLin.setVisibility(View.GONE);
                adapter = new WrongMenuAdapter<>(bean.getData(), getActivity(), expand, projectId);
                adapter.setListener(groupClickListener);
                expand.setAdapter(adapter);
                return;
            }
        } else if (o instanceof WrongMenuChildBean) {
            WrongMenuChildBean bean = (WrongMenuChildBean) o;
            if (bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                // Children are stored at the saved position before the group is expanded, so the
                // opened group shows the new rows.
                adapter.updateChildren(groupPosition, bean.getData());
                // expanded true means the group was open when tapped, so this reply closes it with
                // the closed arrow, the full-item background and a 5dp bottom margin. Otherwise it
                // opens the group with a top-only background and a 1dp margin.
                if (expanded) {
                    groupHolder.arrowView.setImageResource(R.mipmap.iv_arrow_wrong_he);
                    groupHolder.rootLayout.setBackgroundResource(R.drawable.iv_wrong_item);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHolder.rootLayout.getLayoutParams();
                    params.bottomMargin = DensityUtil.dp2px(getActivity(), 5.0F);
                    groupHolder.rootLayout.setLayoutParams(params);
                    expand.collapseGroup(groupPosition);
                } else {
                    groupHolder.arrowView.setImageResource(R.mipmap.iv_arrow_wrong_kai);
                    groupHolder.rootLayout.setBackgroundResource(R.drawable.iv_wrong_item_top);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupHolder.rootLayout.getLayoutParams();
                    params.bottomMargin = DensityUtil.dp2px(getActivity(), 1.0F);
                    groupHolder.rootLayout.setLayoutParams(params);
                    // show children
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expand.expandGroup(groupPosition);
                            expand.deferNotifyDataSetChanged();
                        }
                    });

                }
            }
            // A child reply with a nonzero code or empty data leaves the list unchanged.
            return;
        } else {
            return;
        }

        showEmpty();
    }

    public void showError(String message) {
        dismissLoading();
        Log.e("tag", "onFaile: " + message );
        // views are not bound
        if(textOne == null) return;
        netLin.setVisibility(View.VISIBLE);
        // The message depends on connectivity: offline shows the network image and a retry hint,
        // and online shows the load-failure image.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * Sets the same texts and image as initView, so the empty panel looks the same whether it is
     * shown first or after a reload.
     */
    public void showEmpty() {
        dismissLoading();
        llNoData.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        tvNoData.setText("还没有相关记录哦");
        imgNoData.setImageResource(R.mipmap.u_no_gray_wuti);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去做题");
    }

    private void onRetryClicked(View view) {
        showLoading();
        loadMenu();
    }

    @OnClick(R.id.tv_no_data_already)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_no_data_already:
                Intent intent = new Intent(getContext(), UHomeActivity.class);
                intent.putExtra("tab", 1);
                startActivity(intent);
                break;
        }
    }
}
