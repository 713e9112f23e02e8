/*
 * Lists past-exam or mock test papers for one category, loaded page by page into a RecyclerView
 * inside a pull-to-refresh layout. initVU reads the type extra (1 or 3) and sets the bar colour,
 * titles and empty-state text. initDU creates the list and adapter, requests page 1 and wires
 * refresh, load-more and item taps. loadPage sends the request through PreviousPastPresenter,
 * which reports back through onDataLoaded or onLoadFailed. pageIndex and dataList are shared by
 * all these paths: refresh and retry reset them to page 1, load-more moves forward, and a failure
 * steps back. Tapping a paper opens PaperIntroduceActivity with its id, type and names.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.PreviousPastPresenter;
import com.nortetia.jy.adapter.topic.PreviousPastAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.topic.PreviousPastBean;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 历年真题、模拟试题 分类入口
 */
public class PreviousPastActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;

    @BindView(R.id.img_net)
    ImageView imgNet;

    @BindView(R.id.iv_previous_past_bg)
    ImageView iv_previous_past_bg;

    @BindView(R.id.text_one)
    TextView textOne;

    @BindView(R.id.text_two)
    TextView textTwo;

    @BindView(R.id.retry)
    TextView retry;

    @BindView(R.id.tv_previous_past_title1)
    TextView tv_previous_past_title1;

    @BindView(R.id.tv_previous_past_title2)
    TextView tv_previous_past_title2;


    @BindView(R.id.net_lin)
    LinearLayout netLin;

    @BindView(R.id.ll_previous_past)
    LinearLayout llPreviousPast;

    @BindView(R.id.foot)
    ClassicsFooter foot;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PreviousPastAdapter adapter;
    /**
     * One-based number of the last page requested. It is decremented on failure, so the next
     * load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Collects every page received so far. The adapter is built on this same list, so clearing it
     * empties what the list shows once the adapter is notified.
     */
    private List<PreviousPastBean.DataBean.TpListBean> dataList;

    /* 1 历年真题  3 模拟试题*/
    private int type;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁 关闭加载条
        dismissLoading();
    }

    /**
     * 请求数据接口
     */
    public void loadPage(int page) {
        // Builds an authorized request for one page of ten papers. Type 1 sends the stored new_pid
        // under "pid", and any other type sends new_sid under "sid". For example, type 3, page 2
        // and a stored new_sid of "7" give {sid=7, page=2, limit=10, type_id=3}. The stored id
        // must parse as an int, or parseInt throws.
        String st = PrefsManager.getInstance(this).getString("token");//获取token
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", st);
        Map<String, Object> params = new HashMap<>();
        int pid = 0;
        String pd = "";
        if (type == 1) {
            pid = Integer.parseInt(PrefsManager.getInstance(PreviousPastActivity.this).getString("new_pid"));
            pd = "pid";
        } else {
            pid = Integer.parseInt(PrefsManager.getInstance(PreviousPastActivity.this).getString("new_sid"));
            pd = "sid";
        }
        params.put(pd, pid);
        params.put("page", page);
        params.put("limit", 10);
        params.put("type_id", type);
        // A new presenter is made for each request, and the outcome comes back in onDataLoaded or
        // onLoadFailed.
        PreviousPastPresenter presenter = new PreviousPastPresenter(this);
        presenter.loadSkilled(headers, params);
    }

    public void onDataLoaded(Object o) {
        dismissLoading();//关闭加载框
        // A response of any other type is ignored, and isTouchBlocked is left as it was.
        if (o instanceof PreviousPastBean) {
            isTouchBlocked = false;
            PreviousPastBean pastBean = (PreviousPastBean) o;
            // A non-zero code on a later page counts as a failed page, so pageIndex steps back the
            // same way as in onLoadFailed.
            if (pastBean.getCode() != 0 && pageIndex > 1) {
                pageIndex--;
            }
            if (pastBean.getCode() == 0) {
                PreviousPastBean.DataBean data = pastBean.getData();
                // netLin is null once the bindings are cleared, so a response that arrives after
                // the screen is gone is dropped here.
                if (netLin == null) {
                    return;
                }
                if (data != null) {
                    int limit_count = data.getLimit_count();
                    // A zero limit_count keeps the placeholder with the empty-list text and hides
                    // its second line and retry button. Any other count hides the placeholder.
                    if (limit_count == 0) {
                        dismissLoading();
                        if (type == 1) {
                            textOne.setText("暂时没有历年真题");
                        } else if (type == 3) {
                            textOne.setText("暂时没有模拟试题");
                        }
                        imgNet.setBackgroundResource(R.mipmap.u_no_gray_wuti);
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    } else {
                        netLin.setVisibility(View.GONE);
                    }
                    dataList.addAll(data.getList());
                    if (dataList != null) {
                        adapter.setData(dataList);
                        // For page 1 only setData is called. Later pages also notify the adapter
                        // so the appended rows are drawn.
                        if (pageIndex != 1) {
                            adapter.notifyDataSetChanged();
                        }

                        // limit_count is compared with the size of the accumulated list. For
                        // example, with limit_count 25 the list holds 10 after page 1 and 20 after
                        // page 2, so load-more stays enabled. After page 3 it holds 25, which ends
                        // paging with the no-more-data footer. A count of 0 with an empty list
                        // also matches, so that case ends paging too.
                        if (limit_count != dataList.size()) {
                            if (limit_count != 0) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        }
    }

    // 加载失败的方法
    public void onLoadFailed(String type) {
        dismissLoading();//关闭加载框
        // Undoes the advance made by load-more, so the same page is requested next time.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The view fields are null after unbinding, so the method stops before touching them.
        if (textOne == null) {
            return;
        }
        // No connectivity gets a network message, and any other failure gets a generic
        // load-failure message. Both cases show the retry button and the placeholder.
        if (!NetworkUtil.isNetworkAvailable(PreviousPastActivity.this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_previous_past; //返回布局文件 ID
    }

    @Override
    protected void initDU() {
        // dataList must exist before loadPage because the response is added to it. The adapter is
        // built right after, on the same list and with the type read in initVU.
        dataList = new ArrayList<>();
        pageIndex = 1;
        loadPage(pageIndex);

        adapter = new PreviousPastAdapter(dataList, this, type);
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
        dataQuestionBank.setAdapter(adapter);

        adapter.setOnItemClickListener(new PreviousPastAdapter.PastItemClickListener() {  //点击试题列表
            @Override
            public void onItemClick(View view, int position) {
                // ClickUtil.canClick stops rapid taps from opening the detail screen twice.
                if (ClickUtil.canClick()) {
                    int n_id = dataList.get(position).getId();//当前位置试题id
                    int n_type = dataList.get(position).getN_type();//当前位置试题type
                    String tp_list = dataList.get(position).getName();//当前位置试题
                    Intent intent = new Intent(PreviousPastActivity.this, PaperIntroduceActivity.class);
                    intent.putExtra("n_id", n_id);
                    intent.putExtra("type", n_type);
                    // The category title set in initVU is passed on as the type name.
                    intent.putExtra("typename", toolbarTitle.getText().toString());
                    intent.putExtra("name", tp_list);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // After a two-second delay the next page is requested. The null check skips the
                // request if the bindings were cleared during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataQuestionBank != null) {//判断recyclerview是否销毁
                            // pageIndex advances when the request is sent and steps back if it fails.
                            pageIndex++;
                            loadPage(pageIndex);
                            // The footer's loading state ends here at once, without waiting for
                            // the response.
                            layout.finishLoadMore(true);
                        }
                    }
                }, 2000);
            }
        });
        // Text the footer shows after finishLoadMoreWithNoMoreData has been called.
        foot.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(RefreshLayout layout) {
                // After two seconds, empties the list and notifies the adapter, then reloads from
                // page 1, so old rows are not mixed with the new ones.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        if (dataList != null) {
                            dataList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        pageIndex = 1;//从第一页进行加载
                        loadPage(pageIndex);
                        if (layout != null) {
                            layout.finishRefresh(true);
                        }
                    }
                }, 2000);
            }
        });

        // Returning true consumes the touch, so the list cannot be scrolled or tapped while
        // isTouchBlocked is set. onDataLoaded clears the flag when a response arrives.
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouchBlocked) {
                    return true;
                }
                return false;
            }
        });
    }

    private boolean isTouchBlocked;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initVU() {
        // The type defaults to 1 when the extra is absent. loadPage and the adapter both use it,
        // so this must run before initDU.
        type = getIntent().getIntExtra("type", 1);//历年真题1  模拟试题3
        imgNet.setBackgroundResource(R.mipmap.u_no_gray_wuti);//初始化空位图片状态
        textTwo.setVisibility(View.GONE);
        // Each known type sets its own status bar colour, background, titles and empty text. Any
        // other value keeps the layout's defaults.
        if (type == 1) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .transparentNavigationBar()
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.blue_4FB3FF)
                    .fullScreen(false)
                    .init();
            llPreviousPast.setBackgroundResource(R.color.blue_4FB3FF);
            rl_toolbar.setBackgroundResource(R.color.blue_4FB3FF);
            toolbarTitle.setText("历年真题");
            textOne.setText("暂时没有历年真题");
            tv_previous_past_title1.setText("提分拔高专区");
            tv_previous_past_title2.setText("拓展思维/快速提分/一次通关");
            iv_previous_past_bg.setImageResource(R.mipmap.iv_previous_past_1);
        } else if (type == 3) {
            //设置沉侵式 通知栏
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .transparentNavigationBar()
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.yellow_FAAF0E)
                    .fullScreen(false)
                    .init();
            llPreviousPast.setBackgroundResource(R.color.yellow_FAAF0E);
            rl_toolbar.setBackgroundResource(R.color.yellow_FAAF0E);
            toolbarTitle.setText("模拟试题");
            textOne.setText("暂时没有模拟试题");
            tv_previous_past_title1.setText("考前必刷题");
            tv_previous_past_title2.setText("紧扣大纲/精选试题/强化训练");
            iv_previous_past_bg.setImageResource(R.mipmap.iv_previous_past_1);
        }
    }

    @OnClick(value = {R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Retry starts over from page 1 with an empty list, like pull-to-refresh but without
            // the delay.
            case R.id.retry:
                dataList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadPage(pageIndex);
                break;
        }
    }
}
