/*
 * Loads the handout list for one course and shows it as a list, an empty view, or an error panel
 * with a retry button. initDU reads sid from the intent, builds HandOutAdapter over listItems,
 * creates the presenter and sends the first request, using the stored token as the Authorization
 * header. Results come back through onDataLoaded, which appends rows and makes each row open
 * ShowPdfActivity, or through onLoadError, which picks its message by network state.
 * Pull-to-refresh clears listItems and requests again after a two-second delay, while retry
 * requests again at once.
 */
package com.nortetia.jy.activity.jiangyi;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter.study.JiangYiPresenter;
import com.nortetia.jy.adapter.HandOutAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.HandOutBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个课程的课件列表详情
 */
public class NewJiangYiActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack; // 返回按钮
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.xrecy)
    XRecyclerView xrecy; // 课件列表RecyclerView
    @BindView(R.id.img)
    ImageView img; // 课件列表空视图（无数据时显示）
    @BindView(R.id.shoucang)
    TextView shoucang; // 空视图文本
    @BindView(R.id.rights)
    TextView rights; // 目前未使用
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar; // 工具栏（目前未使用）
    @BindView(R.id.img_net)
    ImageView imgNet; // 网络异常图标
    @BindView(R.id.text_one)
    TextView textOne; // 网络异常提示首行文本
    @BindView(R.id.text_two)
    TextView textTwo; // 网络异常提示次行文本
    @BindView(R.id.retry)
    TextView retry; // 重试按钮
    @BindView(R.id.net_lin)
    LinearLayout netLin; // 网络异常布局容器
    @BindView(R.id.ll)
    RelativeLayout ll; // 空布局容器（无课件时显示）
    private HandOutAdapter adapter; // 课件列表适配器
    /**
     * Defaults to 0 when the intent has no "sid" extra. It is passed with every request.
     */
    private int sid; // 上一页传入的sid，用于请求课件列表
    private int pageNum = 1; // 当前页码
    /**
     * The same list instance goes to HandOutAdapter and later to setItems, so clearing or
     * appending here changes what the adapter shows.
     */
    List<HandOutBean.ListBean> listItems; // 课件列表数据源（存储解析后的课件项）

    private String videoTitle; // 上一页传递的课程标题

    private JiangYiPresenter presenter; // 处理课件列表请求的Presenter

    /**
     * 请求当前课程的课件列表（请求头携带token）
     * @param page 页码（当前请求未使用）
     */
    private void requestPage(int page) {
        // The token is read fresh on every request and sent as the header value exactly as stored,
        // with nothing prepended.
        String token = PrefsManager.getInstance(this).getString("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        // 调用Presenter请求课件列表，传递sid
        presenter.loadDownloadData(sid, headers);
    }

    /**
     * 重试按钮点击回调：重新请求课件列表数据
     * @param view 重试按钮
     */
    private void onRetryClick(View view) {
        // The error panel is hidden and the list shown as soon as the request is sent. If an error
        // callback arrives later, it shows the panel again.
        showLoading();
        requestPage(pageNum);
        netLin.setVisibility(View.GONE); // 隐藏网络异常界面
        xrecy.setVisibility(View.VISIBLE); // 显示课件列表
    }

    /**
     * XRecyclerView刷新配置：下拉刷新、上拉加载
     */
    private void setupRefresh() {
        // 配置刷新/加载进度样式
        xrecy.setRefreshProgressStyle(17);
        xrecy.setLoadingMoreProgressStyle(17);

        // 配置下拉刷新头（显示刷新时间）
        xrecy.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // 配置上拉加载更多的提示文本
        xrecy.setFootViewText("加载中", "没有更多了~");

        // 设置刷新/加载监听回调
        xrecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新：延迟2秒重置页码 + 重新请求数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum=1; // 重置为第一页
                        resetList(); // 清空列表并重新请求

                        // The binding's unbind sets xrecy to null, so this check covers a delay
                        // that ends after the views were released.
                        if (xrecy != null) {
                            xrecy.refreshComplete(); // 停止下拉刷新动画
                        }
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // 上拉加载：延迟2秒页码++ + 加载更多数据
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each pull-up adds one to pageNum, and pull-to-refresh sets it back to 1.
                        pageNum++; // 页码++
                        requestPage(pageNum); // 用新页码请求数据

                        if (xrecy != null) {
                            xrecy.loadMoreComplete(); // 停止上拉加载动画
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * 重置列表数据：清空旧数据 + 重新请求
     */
    private void resetList() {
        // 清空旧数据源+刷新适配器
        if (listItems != null) {
            // Emptying the shared list first means the next append in onDataLoaded starts from
            // zero rows. For example, refreshing a list of 5 rows that gets 5 back shows 5, not
            // 10.
            listItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        requestPage(pageNum);
    }

    /**
     * 加载失败：显示“数据加载失败”提示并隐藏课件列表
     */
    public void showLoadFailed() {
        // Reached when the server answers with a code other than 0. It shows the same panel as the
        // with-network case of onLoadError but leaves the empty layout's visibility unchanged.
        dismissLoading();
        // 替换图片成“加载失败”图标
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");

        // 显示状态界面（重试按钮+文本）
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // 隐藏课件列表
        xrecy.setVisibility(View.GONE);
    }

    /**
     * 请求成功回调：解析数据 + 控制列表/空布局显示 + 设置课件项点击事件
     * @param data Presenter返回的数据（HandOutBean实例）
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        // 防护：避免Activity已关闭时回调报错
        if (img == null) {
            return;
        }

        // A result of any other type only dismisses the loading indicator and changes no view.
        if (data instanceof HandOutBean) {
            HandOutBean handOutBean = (HandOutBean) data;
            if (handOutBean.getCode() == 0) {
                List<HandOutBean.ListBean> recordsBeans = handOutBean.getData();

                // 分支1：返回了课件数据
                if (recordsBeans != null) {

                    netLin.setVisibility(View.GONE); // 隐藏网络异常界面
                    ll.setVisibility(View.GONE); // 隐藏空界面
                    xrecy.setVisibility(View.VISIBLE); // 显示课件列表
                    // Called after each successful load, so the footer shows the no-more text set
                    // in setupRefresh.
                    xrecy.setNoMore(true); // 手动标记“无更多数据”

                    // 合并到数据源+刷新适配器
                    listItems.addAll(recordsBeans);
                    adapter.setItems(listItems);

                    // 设置课件项点击事件：跳转到PDF预览页
                    adapter.setOnItemClickListener(new HandOutAdapter.OnHandOutClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(NewJiangYiActivity.this, ShowPdfActivity.class);
                            intent.putExtra("url", listItems.get(position).getUrl());
                            intent.putExtra("name", listItems.get(position).getName());
                            intent.putExtra("isCourse", true);
                            startActivity(intent);
                        }
                    });
                }

                // 分支2：无课件数据（返回的课件列表为null）
                else {
                    // Reached only when the code is 0 but the returned list is null.
                    img.setVisibility(View.VISIBLE); // 显示空视图
                    shoucang.setVisibility(View.VISIBLE);

                    netLin.setVisibility(View.GONE); // 隐藏网络异常界面
                    ll.setVisibility(View.VISIBLE); // 显示空界面
                }
            }

            // 分支3：后端返回“请求失败”状态码
            else {
                showLoadFailed();
            }
        }
    }

    /**
     * 请求失败回调：判断网络状态 + 显示对应提示
     * @param error 错误信息
     */
    public void onLoadError(String error) {
        Log.e("tag", "onFaile: "+error);
        dismissLoading();
        // 防护：避免Activity已关闭时回调报错
        if (textOne == null) {
            return;
        }

        // 分支1：无网络
        if (!NetworkUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }

        // 分支2：有网络但请求失败
        else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        // 隐藏课件列表+显示状态界面
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        // The empty layout is hidden too, so neither the list nor the empty layout shows behind
        // the error panel.
        ll.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_jiang_yi;
    }

    /**
     * 初始化UI：设置工具栏标题+隐藏网络异常布局
     */
    @Override
    protected void initVU() {
        toolbarTitle.setText("讲义列表");
        netLin.setVisibility(View.GONE);
    }

    /**
     * 初始化数据：解析上一页意图参数 + 配置RecyclerView + 发起首次请求
     */
    @Override
    protected void initDU() {
        // Created before the adapter because HandOutAdapter is built over this same instance.
        listItems = new ArrayList<>();

        // 解析上一页意图参数（sid、videoTitle=课程标题）
        Intent intent = getIntent();
        sid = intent.getIntExtra("sid",0);
        videoTitle = intent.getStringExtra("videoTitle"); // 上一页传递的课程标题

        // 配置xrecy（刷新/加载+适配器+布局管理器）
        setupRefresh();
        adapter = new HandOutAdapter(listItems,NewJiangYiActivity.this);
        xrecy.setLayoutManager(new LinearLayoutManager(NewJiangYiActivity.this));
        xrecy.setAdapter(adapter);

        // 初始化Presenter+发起首次请求
        presenter = new JiangYiPresenter(this);
        requestPage(pageNum);

        // 重试按钮添加点击监听
        retry.setOnClickListener(this::onRetryClick);
    }

    /**
     * 生命周期：Activity销毁时释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose is also called from onPause and onStop, so for one presenter it can run up to
        // three times as the screen goes away.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * 生命周期：Activity进入后台时释放资源
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * 生命周期：Activity停止时释放资源
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * 返回按钮点击回调：关闭当前页面
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
