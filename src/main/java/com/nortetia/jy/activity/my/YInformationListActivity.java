/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more, and opens a
 * message when it is tapped. The category comes from the "type" extra that YInformationActivity
 * puts into its intent. page, dataList and adapter carry state across requests: refreshData resets
 * page to 1 and empties the list, and loadList requests the current page. handleData then either
 * creates the adapter on the first non-empty page or appends to dataList, and advances page. Every
 * onResume refreshes, so returning to the screen reloads from the first page.
 */
package com.nortetia.jy.activity.my;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.nortetia.jy.R;
import com.nortetia.jy.adapter.mine.YInformationListAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.YInformationListBean;
import com.nortetia.jy.api2.InformationRequest;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.PushHelper;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.context.JsonPushMessage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息提醒
 */
public class YInformationListActivity extends BaseActivity {
    private InformationRequest presenter;

    private YInformationListAdapter adapter;
    /**
     * After the first non-empty page this is the same list object the adapter and the item click
     * listener hold, so clearing or appending here changes what both see.
     */
    private List<YInformationListBean.DataBean> dataList;

    /**
     * One-based page index of the next request; pageSize is sent as the limit and also decides
     * whether more pages may exist.
     */
    private int page = 1;
    private int pageSize = 20;
    private String typeId;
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
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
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

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                refreshData();
                break;
        }
    }

    @Override
    protected void initDU() {
        // Reads the category before any request, since loadList sends typeId as type_id.
        typeId = getIntent().getStringExtra("type");
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
                // finishRefresh runs right after the request is sent, not when its response
                // arrives; the null check covers views that are no longer bound.
                if (collectCourseRefreshLayout == null) return;
                collectCourseRefreshLayout.finishRefresh();
            }
        });
        collectCourseRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests page as it stands, which handleData advanced after the last
                // non-empty page.
                loadList();
            }
        });
    }

    private void refreshData() {
        page = 1;
        // dataList stays null until the first non-empty page, and adapter is set in that same
        // step, so the adapter call is reached only when one exists.
        if (dataList != null) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        loadList();
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_information_null_img);
    }

    /**
     * 页面获取焦点时，请求数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    public void loadList() {
        // Creates a fresh presenter on each call; the click listener uses whichever presenter this
        // field holds when the tap happens.
        presenter = new InformationRequest(this);
        String token = PrefsManager.getInstance(this).getString("token");
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", token);

        HashMap<String, Object> params = new HashMap<>();
        params.put("type_id", typeId);
        params.put("page", page);
        params.put("limit", pageSize);
        presenter.getInformationList(header, params);
    }

    public void handleData(Object data) {
        dismissLoading();
        // Returns when the bound views are null, so a response arriving after the views were
        // released is dropped.
        if (retry == null) return;
        if (data instanceof YInformationListBean) {
            YInformationListBean informationListBean = (YInformationListBean) data;
            String msg = informationListBean.getMsg();
            int code = informationListBean.getCode();
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_information_null_img));
            // Code 0 with a null data object also falls to the toast branch.
            if (code == 0 && informationListBean.getData() != null) {
                final List<YInformationListBean.DataBean> list = informationListBean.getData().getList();
                if (null != list) {
                    if (list.size() > 0) {
                        // The first non-empty page adopts the response list as dataList and builds
                        // the adapter; later pages are appended to it instead.
                        if (adapter == null) {
                            dataList = list;
                            adapter = new YInformationListAdapter(dataList, this);
                            collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                            collectCourseRecyclerView.setAdapter(adapter);
                            collectCourseFragment.setVisibility(View.VISIBLE);
                            adapter.setOnItemClickListener(new YInformationListAdapter.InformationListItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // list is the same object as dataList, so positions from
                                    // appended pages resolve here too.
                                    YInformationListBean.DataBean dataBean = list.get(position);
                                    int msg_id = dataBean.getMsg_id();
                                    // Builds a JSON object in the shape of a push message and
                                    // hands it to PushHelper.customActionHandler through
                                    // bindCallback. It holds msg_id, after_open, and a body with
                                    // the title and a custom block of version, jump type and
                                    // msg_id.
                                    JSONObject jPushMessage = new JSONObject();
                                    try {
                                        jPushMessage.put("msg_id", msg_id + "");
                                        jPushMessage.put("after_open", "go_custom");
                                        JSONObject custom = new JSONObject();
                                        custom.put("msg_version", dataBean.getMsg_version());
                                        custom.put("type", dataBean.getJump_type());
                                        custom.put("msg_id", msg_id + "");
                                        // Only jump type 2 carries a url in the custom block.
                                        if (dataBean.getJump_type() == 2) {
                                            custom.put("url", dataBean.getUrl());
                                        }
                                        JSONObject body = new JSONObject();
                                        body.put("custom", custom);
                                        body.put("title", dataBean.getTitle());
                                        jPushMessage.put("body", body);
                                        JsonPushMessage jsonPushMessage = new JsonPushMessage(jPushMessage);
                                        PushHelper.customActionHandler.bindCallback(YInformationListActivity.this.getBaseContext(), jsonPushMessage);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The message is marked read even when building the JSON
                                    // failed, since the catch only logs.
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("msg_id", msg_id);
                                    presenter.markAsRead(BaseActivity.returnToken(YInformationListActivity.this), params);
                                }
                            });
                        } else {
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                            collectCourseFragment.setVisibility(View.VISIBLE);
                        }
                        // page only advances after a non-empty page. For example, page 1 with 20
                        // items moves to 2 and keeps load-more open; then 7 items on page 2 moves
                        // to 3 and ends load-more with no more data.
                        page++;
                        if (list.size() < pageSize) {
                            collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
                            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
                        } else {
                            collectCourseRefreshLayout.finishLoadMore();
                            collectCourseRefreshLayout.setNoMoreData(false);
                        }
                    } else if (page > 1) {
                        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // An empty first page hides the list container.
                        collectCourseFragment.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);
                    }
                } else {
                    // A null list behaves like an empty first page.
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    public void handleFailure(String data) {
        dismissLoading();
        Log.e("tag", "onFaile: " + data);
        showErrorView();
    }

    /**
     * Skipped while textOne is null. Otherwise the network check picks either the connection
     * message and image or the load-failure ones, then the retry button shows and the list hides.
     * Retry calls refreshData, which starts again from page 1.
     */
    public void showErrorView() {
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        if (!NetworkUtil.isNetworkAvailable(YInformationListActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_information_list;
    }
}
