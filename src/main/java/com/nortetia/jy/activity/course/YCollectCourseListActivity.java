/*
 * Lists the courses a user has collected under one course ID passed in the intent, supports an
 * edit mode for selecting and deleting entries, and opens the video player for a tapped entry.
 * initDU reads the extras and calls requestCollectList, and handleResponse then branches on the
 * response type. A YCollListBean rebuilds the adapter and list, while a YCourseTabBean becomes a
 * playlist that startPlayActivity hands to NewSpeedPlayActivity. startPlayActivity reads
 * currentData, which onCourseItemClick sets before calling ReplayPresenter, so the tap must come
 * before the playlist response. Clicks on the six bound click views all funnel into onViewClicked,
 * which dispatches on the view ID.
 */
package com.nortetia.jy.activity.course;

import android.content.Intent;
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

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.CollectRequester;
import com.nortetia.jy.presenter.ReplayPresenter;
import com.nortetia.jy.activity.video.NewSpeedPlayActivity;
import com.nortetia.jy.adapter.course.YCollectCourseListAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.course.YCourseTabBean;
import com.nortetia.jy.bean.mine.YCollListBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCollectCourseListActivity extends BaseActivity {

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
  @BindView(R.id.collect_course_list_recycler_view)
  RecyclerView collectCourseListRecyclerView;
  @BindView(R.id.collect_course_list_foot)
  ClassicsFooter collectCourseListFoot;
  @BindView(R.id.collect_course_list_refreshLayout)
  SmartRefreshLayout collectCourseListRefreshLayout;
  @BindView(R.id.collect_course_list_fragment)
  FrameLayout collectCourseListFragment;
  @BindView(R.id.collect_course_list_rl_text)
  TextView collectCourseListRlText;
  @BindView(R.id.collect_course_list_rl_alltext)
  TextView collectCourseListRlAlltext;
  @BindView(R.id.collect_course_list_rl)
  RelativeLayout collectCourseListRl;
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

  /**
   * Course name from the "name" extra; it is shown as the toolbar title and passed on to the
   * player as "title".
   */
  private String courseName;
  /**
   * Taken from the "coll_id" extra and sent as course_id in every list request; it is null if the
   * extra is absent.
   */
  private String collId;

  /**
   * Null until the first non-empty list arrives; each such response replaces it, and the click
   * handlers check it for null before use.
   */
  private YCollectCourseListAdapter adapter;

  /**
   * The entry last tapped in the list; startPlayActivity dereferences it, so a tap must set it
   * before a playlist response is handled.
   */
  private YCollListBean.DataBean currentData;
  /**
   * Playlist built from the latest YCourseTabBean response and handed to the player as
   * "videoDatas".
   */
  private ArrayList<HuodeVideoInfo> videoInfos;

  @Override
  public int getActivityLayoutId() {
    return R.layout.activity_u_collect_course_list;
  }

  @Override
  protected void initDU() {
    Intent intent = getIntent();
    collId = intent.getStringExtra("coll_id");
    courseName = intent.getStringExtra("name");
    toolbarTitle.setText(courseName);

    // The first load starts here, before the refresh listener is attached.
    requestCollectList();

    // Load-more is switched on and then at once marked as having no more data, so pulling up shows
    // the footer's no-more state instead of loading another page.
    collectCourseListRefreshLayout.setEnableLoadMore(true);
    collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    // This is a static field, so blanking the no-more text is process-wide rather than specific to
    // this screen's footer.
    ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
    collectCourseListRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> reloadAfterDelay(refreshLayout));

  }

  @Override
  protected void initVU() {
    // The toggle starts with the literal "编辑"; onViewClicked compares the text against that same
    // literal to tell which mode is active, so the two must stay identical.
    toolbarRightTest.setVisibility(View.VISIBLE);
    toolbarRightTest.setText("编辑");
  }

  ////////////////////////////// 刷新 //////////////////////////////

  private void reloadAfterDelay(RefreshLayout refreshLayout) {
    // A refresh pulled while the activity is closing schedules nothing.
    if (isFinishing()) return;

    // Posting on the RecyclerView runs the reload on the main thread 2000 ms later.
    collectCourseListRecyclerView.postDelayed(() -> {
      reloadAndFinishRefresh();
    }, 2000);
  }

  private void reloadAndFinishRefresh() {
    requestCollectList();
    // The field is null once the binding is cleared, which can happen during the 2000 ms wait. finishRefresh()
    // is called right after the request is sent, not when the response arrives.
    if (collectCourseListRefreshLayout == null) return;
    collectCourseListRefreshLayout.finishRefresh();
  }

  ////////////////////////////// 数据请求 //////////////////////////////

  public void requestCollectList() {
    // The stored token goes into the Authorization header unchanged; a new CollectRequester is
    // built for each request.
    String token = PrefsManager.getInstance(this).getString("token");
    CollectRequester requester = new CollectRequester(this);

    Map<String, Object> header = new HashMap<>();
    header.put("Authorization", token);

    Map<String, Object> body = new HashMap<>();
    body.put("course_id", collId);

    requester.loadCollectCourses(header, body);
  }

  public void handleResponse(Object response) {
    // The loading indicator shown by the retry path is dismissed first, whatever the response
    // turns out to be.
    dismissLoading();

    // There are two independent type checks: a collected-course list is handled here and a
    // playlist below, and any other object is ignored.
    if (response instanceof YCollListBean) {
      YCollListBean bean = (YCollListBean) response;
      int code = bean.getCode();
      String msg = bean.getMsg();

      // Code 0 means success; any other code only shows the server's message and leaves the
      // current list on screen.
      if (code == 0) {
        List<YCollListBean.DataBean> data = bean.getData();

        if (data != null && data.size() > 0) {
          // The bound views are null once the binding is cleared, so a response arriving after
          // that returns before touching them.
          if (netLin == null) return;
          netLin.setVisibility(View.GONE);

          if (collectCourseListRecyclerView == null) return;
          collectCourseListRecyclerView.setVisibility(View.VISIBLE);

          // A fresh adapter is built for each successful response, so whatever state the previous
          // adapter held, such as edit mode or selection, is not carried over.
          adapter = new YCollectCourseListAdapter(
                  YCollectCourseListActivity.this,
                  data,
                  YCollectCourseListActivity.this,
                  toolbarRightTest,
                  collectCourseListRlText,
                  collectCourseListRlAlltext,
                  collectCourseListRl
          );

          collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
          collectCourseListRecyclerView.setAdapter(adapter);

          // The listener captures this response's list, so the position it receives indexes into
          // the same data the adapter shows.
          adapter.setOnItemClickListener((v, p) -> onCourseItemClick(data, v, p));

        } else {
          // A null or empty list shows the empty-state panel instead.
          showEmptyView();
        }

      } else {
        ToastUtil.showToast(this, msg);
      }
    }

    if (response instanceof YCourseTabBean) {
      YCourseTabBean bean = (YCourseTabBean) response;
      int code = bean.getCode();
      String msg = bean.getMsg();

      if (code == 0) {
        // getData() is dereferenced directly, so a success response is expected to carry a data
        // object.
        List<YCourseTabBean.DataBean.ListBean> list = bean.getData().getList();
        if (list != null && list.size() > 0) {
          videoInfos = new ArrayList<>();
          for (int i = 0; i < list.size(); i++) {
            YCourseTabBean.DataBean.ListBean l = list.get(i);
            int duration = l.getDuration();
            String title = l.getTitle();
            String teacher = l.getTeacher();
            String videoId = l.getVideo_id();
            boolean isColl = l.getIs_coll();
            int id = l.getId();
            int subjectId = l.getSubject_id();

            HuodeVideoInfo info = new HuodeVideoInfo(title, videoId, duration + "", "", teacher);

            info.setNickname(teacher);
            info.setVideoTime(duration + "");
            info.setVideoTitle(title);
            info.setVideoId(videoId);
            info.setStrTime(l.getWatching_at());

            // watched share in percent; anything between 0 and 1 is shown as 1
            Double strTimes = Double.valueOf(l.getWatching_at()) / Double.valueOf(l.getDuration()) * 100;
            // Worked examples: watching_at 15 of duration 3000 gives 0.5, shown as "1"; 1500 of
            // 3000 gives "50"; 0 gives "0". A duration of 0 makes the ratio Infinity, which
            // intValue turns into Integer.MAX_VALUE, or NaN for 0/0, which becomes 0.
            String cet;
            if (strTimes > 0 && strTimes < 1) {
              cet = "1";
            } else {
              cet = String.valueOf(strTimes.intValue());
            }

            info.setStrTimes(cet);

            info.setIs_coll(isColl);
            // The item ID is sent both as colId and as cid.
            info.setColId(id + "");
            info.setSid(subjectId + "");
            info.setCid(id + "");

            videoInfos.add(info);
          }

          // The player opens only after the whole list is built, and only when the response held
          // at least one item.
          startPlayActivity();
        }

      } else {
        ToastUtil.showToast(this, msg);
      }
    }
  }

  public void onLoadError(String error) {
    // Hides the loading indicator and swaps the list for the error panel.
    dismissLoading();
    showNetError();
  }

  public void showEmptyView() {
    // Reuses the network-error panel with its own image and text; textTwo is hidden, and the retry
    // button's visibility is left as it was.
    netLin.setVisibility(View.VISIBLE);
    imgNet.setBackgroundResource(R.mipmap.u_no_wushou);
    textOne.setText("还没有收藏课程哦～");
    textTwo.setVisibility(View.GONE);
    collectCourseListRecyclerView.setVisibility(View.GONE);
  }

  public void startPlayActivity() {
    String videoId = currentData.getColl_url();
    int subject = currentData.getKc_id();
    String recordName = currentData.getColl_name();
    currentData.getColl_lecture_at();
    int liveId = currentData.getColl_sid();
    int type = currentData.getType();

    // The subject ID is saved in preferences under Constants.SUBJECT before the launch check, so
    // it stays saved even when the playlist turns out empty.
    PrefsManager.getInstance(DWApplication.getContext()).putString(Constants.SUBJECT, subject + "");
    Intent intent = new Intent(YCollectCourseListActivity.this, NewSpeedPlayActivity.class);
    intent.putExtra("videoId", videoId);
    intent.putExtra("videoTitle", recordName);
    intent.putExtra("tag", "1");
    intent.putExtra("title", courseName);
    intent.putExtra("cid", liveId + "");
    intent.putExtra("sid", subject + "");
    intent.putParcelableArrayListExtra("videoDatas", videoInfos);
    intent.putExtra("type", type);
    // With a null or empty playlist the intent is built but never started.
    if (videoInfos != null && videoInfos.size() > 0) {
      startActivity(intent);
    }
  }

  public void showNetError() {
    // textOne is null after the binding is cleared, so a late error then does nothing.
    if (textOne == null) return;

    // The message depends on connectivity at this moment: offline gets the network text and image,
    // otherwise the failure is shown as a load error.
    if (!NetworkUtil.isNetworkAvailable(YCollectCourseListActivity.this)) {
      textOne.setText("您的网络好像出现了点问题");
      textTwo.setText("点击按钮再试一下吧!");
      imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
    } else {
      imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
      textOne.setText("数据加载失败");
      textTwo.setText("请点击重试");
    }
    // Showing retry lets the user restart the load through onViewClicked.
    retry.setVisibility(View.VISIBLE);
    netLin.setVisibility(View.VISIBLE);
    collectCourseListRecyclerView.setVisibility(View.GONE);
  }

  ////////////////////////////// 列表点击 //////////////////////////////

  private void onCourseItemClick(List<YCollListBean.DataBean> data, View view, int position) {
    // The tapped entry is stored first, because the playlist response handled later in
    // handleResponse reads it through startPlayActivity.
    currentData = data.get(position);
    int type = data.get(position).getType();
    int id = data.get(position).getKc_id();

    String str = PrefsManager.getInstance(this).getString("token");

    HashMap<String, Object> headBody = new HashMap<>();
    headBody.put("Authorization", str);

    HashMap<String, Object> requestBody = new HashMap<>();
    // Requests the first page of up to 100 replays for the entry's kc_id and type; later pages are
    // never requested.
    requestBody.put("course_id", id);
    requestBody.put("type", type);
    requestBody.put("rule", "1");
    requestBody.put("limit", 100);
    requestBody.put("page", 1);

    Log.e("tag", "OnItemClick: " + type);

    // When offline only a toast is shown, but currentData has already been replaced by the tapped
    // entry.
    if (NetworkUtil.isNetworkAvailable(this)) {
      new ReplayPresenter(this).loadReplays(headBody, requestBody);
    } else {
      ToastUtil.showToast(this, "网络不可用，请检查网络");
    }
  }

  /**
   * Six IDs are routed here; collect_course_list_rl has no case below and falls to default, so
   * tapping the bar's background does nothing.
   */
  @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.retry,
          R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;

      case R.id.retry:
        // showLoading here is paired with dismissLoading in handleResponse and onLoadError.
        showLoading();
        requestCollectList();
        break;

      case R.id.toolbar_right_test:
        // The toggle's own text is the mode flag, with "编辑" meaning not editing. Entering edit
        // mode shows the bottom bar; leaving it resets the delete label and selection and hides
        // the bar, but only when an adapter exists.
        if (toolbarRightTest.getText().equals("编辑")) {
          toolbarRightTest.setText("取消");
          collectCourseListRl.setVisibility(View.VISIBLE);
          if (adapter != null) adapter.setEditMode(true);
        } else {
          toolbarRightTest.setText("编辑");
          if (adapter != null) {
            adapter.setEditMode(false);
            collectCourseListRlAlltext.setText("删除");
            adapter.deselectAll();
            collectCourseListRl.setVisibility(View.GONE);
          }
        }
        break;

      case R.id.collect_course_list_rl_text:
        // The label doubles as the select-all state. Selecting all enables the delete button with
        // the count from the adapter, so 3 selected entries give "删除(3)"; deselecting recolours
        // the button, resets its label and disables it.
        if (collectCourseListRlText.getText().equals("全选")) {
          if (adapter != null) {
            adapter.selectAll();
            int size = adapter.updateSelectedCount();
            collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
            collectCourseListRlAlltext.setText("删除(" + size + ")");
            collectCourseListRlAlltext.setEnabled(true);
          }
          collectCourseListRlText.setText("取消全选");
        } else {
          collectCourseListRlText.setText("全选");
          if (adapter != null) {
            adapter.deselectAll();
            collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
            collectCourseListRlAlltext.setText("删除");
            collectCourseListRlAlltext.setEnabled(false);
          }
        }
        break;

      case R.id.collect_course_list_rl_alltext:
        // Deletion of the selected entries is left entirely to the adapter.
        if (adapter != null) adapter.deleteSelected();
        break;

      default:
        break;
    }
  }
}
