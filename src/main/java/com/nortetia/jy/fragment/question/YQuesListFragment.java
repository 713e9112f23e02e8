/*
 * Shows a paged list of questions in an XRecyclerView, requested through
 * QuestionAnswerRequest.getSelfList with the token from returnToken and 20 items per page.
 * initData must run first, because it creates the presenter, the list and the adapter. loadPage
 * then sends a request, and the reply is handled in one of two places: onDataLoaded fills the list
 * or shows the empty panel (linKong), and onLoadError shows the error panel (netLin) with its
 * retry button. The page field and the refreshing flag are shared by the refresh, load-more, retry
 * and result-handling code.
 */
package com.nortetia.jy.fragment.question;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.QuestionAnswerRequest;
import com.nortetia.jy.adapter.mine.CommentAdapters;
import com.nortetia.jy.base.BaseFragment;
import com.nortetia.jy.bean.mine.QuestListBean;
import com.nortetia.jy.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YQuesListFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.lin_kong)
    LinearLayout linKong;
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


    private QuestionAnswerRequest presenter;
    /**
     * Last page requested, starting at 1. onLoadMore raises it, becoming visible and
     * pull-to-refresh reset it to 1, and onDataLoaded reads it to choose between appending,
     * marking the end, and showing the empty panel.
     */
    private int page = 1;

    private String mParam1;
    private String mParam2;

    private HashMap<String, Object> params;
    private List<QuestListBean.DataBean.QuesBean> quesList;

    private CommentAdapters adapter;

    /**
     * Set by refresh() and cleared only when a QuestListBean reply arrives; while it is set, the
     * touch listener swallows every touch.
     */
    private boolean refreshing;

    private boolean pageLoaded = false;

    public YQuesListFragment() {
        // Required empty public constructor
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
            // Each time the fragment becomes visible, the rows are emptied and page 1 is fetched
            // again.
            if(isVisibleToUser){
                //如果你页面的数据需要初始化，在这里进行加载数据模块
                clearData();
                page=1;loadPage(page);
            }

    }

    /**
     * Retries the current page rather than page 1, and swaps the error panel back to the list
     * while the request is still in flight.
     */
    private void retryLoad(View v){
            showLoading();
            loadPage(page);
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Clears the adapter and the local list, then hands the adapter the now-empty list and redraws
     * it, so no old rows remain visible while a reload is pending.
     */
    public void clearData(){
        if ( adapter!= null) {
            adapter.clearQuestions();
        }
        if(quesList!=null)
            quesList.clear();
        if(adapter!=null) {
            adapter.addQuestions(quesList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the page field, so refresh() can ask for page 1 without changing the
     * field.
     */
    public void loadPage(int page){
        params = new HashMap<>();
        params.put("limit",20);
        params.put("page",page);
        presenter.getSelfList(returnToken(getActivity()),params);
    }

    /**
     * Any object that is not a QuestListBean is ignored. A non-zero code or null data shows the
     * empty panel. A non-empty list is appended. An empty list shows the empty panel on page 1,
     * but on a later page it only marks the end with setNoMore(true).
     */
    public void onDataLoaded(Object obj) {
        dismissLoading();
        if(obj instanceof QuestListBean){
            refreshing=false;
            // View fields are nulled once the bindings are cleared, so a reply that arrives after
            // the view is gone stops here.
            if(recyclerView==null)
                return;
            QuestListBean questionListBean= (QuestListBean)obj;
            if(questionListBean.getCode()==0 ){
                QuestListBean.DataBean data=questionListBean.getData();
                if(data!=null){
                    // Replaces the field with this page's list only; earlier pages are not merged
                    // into it.
                    quesList=data.getList();
                    if(quesList!=null&&quesList.size()>0) {
                        linKong.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.addQuestions(quesList);
                        if (page!=1)adapter.notifyDataSetChanged();
                        recyclerView.setNoMore(false);
                    }else{
                        Log.e("TAG", "onScuess: .........");
                        if (page!=1)
                        recyclerView.setNoMore(true);
                        else {
                            showEmpty();
                            recyclerView.setNoMore(false);
                        }
                    }
                }else{
                    showEmpty();
                }
            }else {
                showEmpty();
            }
            // Runs after a first-page response only.
            if (page==1) recyclerView.smoothScrollToPosition(0);
        }
    }

    public void onLoadError(String str) {
        Log.e("tag", "onFaile: "+str );
        Log.e("tag", "onFaile: "+str);
        dismissLoading();
        // textOne is null once the bindings are cleared; returning here avoids touching views that
        // no longer exist.
        if (textOne == null) {
            return;
        }
        // With no network, the message blames the connection; otherwise the load-failure image is
        // shown. In both cases the error panel replaces the list and the empty panel.
        if (!NetworkUtil.isNetworkAvailable(getContext())){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("同学你还没有提问哦～");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linKong.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Skipped when there is no view. It requests page 1 directly, so a caller that keeps
        // paging must reset the page field itself, as onRefresh does.
        if (recyclerView != null) {
            refreshing = true;
            clearData();
            loadPage(1);
        }
    }
    /**
     * 显示空数据页面
     */
    public void showEmpty() {
        dismissLoading();
        Log.e("TAG", "loadFail: =-=-===111x" );
        linKong.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_ques_list;
    }

    @Override
    protected void initData() {
        // The presenter only exists after this line, so loadPage depends on initData having run.
        presenter=new QuestionAnswerRequest(this);
        quesList=new ArrayList<>();
        adapter=new CommentAdapters(YQuesListFragment.this,quesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setFootViewText("加载中", "没有更多了");

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay, resets page to 1 and reloads. refreshComplete closes the
                // header as soon as the request is sent, not when data arrives.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        page=1;
                        refresh();
                        if (recyclerView!=null)
                            recyclerView.refreshComplete();
                    }
                }, 2000);   //refresh data here
            }

            @Override
            public void onLoadMore() {
               new Handler().postDelayed(new Runnable(){
                    public void run() {
                        // page = ++page adds exactly one, so from page 2 it becomes 3, and page 3
                        // is requested.
                        page=++page;
                            loadPage(page);//拉到底部加载更多用这个，刚进来加载页面则用（loadPage(1)）；
                        if (recyclerView!=null)
                        recyclerView.loadMoreComplete();
                    }
                }, 2000);   //load more data here
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//拉动的时候控制上次页面进入此页面，页面相关也不能操作
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // until onDataLoaded clears the flag.
                if (refreshing) {
                    return true;
                }
                return false;
            }
        });
        retry.setOnClickListener(v -> retryLoad(v));
    }



    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if initData never ran.
        if (presenter!=null) {
            presenter.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageLoaded = false;
    }
}
