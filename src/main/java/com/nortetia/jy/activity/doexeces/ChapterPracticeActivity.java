/*
 * Lets the user pick a question mode and a set of chapters, then starts a practice session in
 * YDoExActivity. initDU reads the chapter id and starting mode from the intent, sets the title and
 * calls loadChapters, which sends the stored token as an Authorization header through
 * ChapterPracticePresenter. onChapterLoaded fills a three-column chapter grid, and
 * showNetworkError swaps the question panel for an error panel. Tapping submit gathers the chosen
 * chapters and the mode into extras, opens the practice screen and closes this one. Tapping retry
 * repeats the load.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.ChapterPracticePresenter;
import com.nortetia.jy.adapter.QuestionTypeAdapter;
import com.nortetia.jy.adapter.topic.YTypeAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.topic.YChapterBean;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.essentials.StringUtils;

public class ChapterPracticeActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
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
    @BindView(R.id.lin_ques)
    LinearLayout linQues;

    /**
     * Stays null until a mode cell is tapped. On submit, an empty or null value falls back to mode
     * 2.
     */
    private String selectedTypeName;
    private int chapterId;
    /**
     * Starts from an intent extra that defaults to 0. It is overwritten by mode taps and by the
     * submit fallback.
     */
    private int selectedMode;
    /**
     * Created in initDU before loadChapters runs, because both result paths in onChapterLoaded
     * append to it.
     */
    private List<YChapterBean.DataBean> chapterList;
    private QuestionTypeAdapter questionTypeAdapter;
    private YTypeAdapter typeAdapter;


    /**
     * The result does not come back from this method; it arrives later in onChapterLoaded or
     * showNetworkError.
     */
    public void loadChapters() {
        String token = PrefsManager.getInstance(this).getString("token");
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("", chapterId);
        new ChapterPracticePresenter(ChapterPracticeActivity.this).loadChapterTypes(headers, params);
    }

    public void onChapterLoaded(Object data) {
        // Runs before any type check, so the loading indicator is hidden even when the result is
        // not a YChapterBean.
        dismissLoading();
        if (data instanceof YChapterBean) {
            YChapterBean yChapterBean = (YChapterBean) data;
            int code = yChapterBean.getCode();
            String msg = yChapterBean.getMsg();
            if (code == 0) {
                // unbind sets bound views to null, so a response that arrives after the views are
                // released stops here.
                if (typeRe == null) {
                    return;
                }
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);

                List<YChapterBean.DataBean> datas = yChapterBean.getData();
                // A placeholder entry with s_type_re -1 goes in front of the loaded chapters. For
                // example, 4 loaded chapters make a list of 5 items, which the three-column grid
                // shows in 2 rows.
                YChapterBean.DataBean data1 = new YChapterBean.DataBean();
                data1.setName("");
                data1.setS_type_re(-1);
                chapterList.add(data1);
                chapterList.addAll(datas);
                if (chapterList != null && chapterList.size() > 0) {
                    typeAdapter = new YTypeAdapter(this, chapterList);
                    typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                    typeRe.setAdapter(typeAdapter);
                }
            } else {
                // When the response code is not 0, the server message is shown and the grid holds
                // only the placeholder entry.
                ToastUtil.showToast(this, msg);
                YChapterBean.DataBean data1 = new YChapterBean.DataBean();
                data1.setName("");
                data1.setS_type_re(-1);
                chapterList.add(data1);
                typeAdapter = new YTypeAdapter(this, chapterList);
                typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                typeRe.setAdapter(typeAdapter);
            }
        }
    }

    public void showNetworkError(String errorMessage) {
        dismissLoading();
        // Returns early for the same reason as the typeRe check: the views may already have been
        // released by unbind.
        if (retry == null) {
            return;
        }


        // Separates having no connection, which gets explanatory text and the network image, from
        // a failure while connected, which gets the load-failure image and blank text.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!networkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initDU() {
        chapterList = new ArrayList<>();
        Intent intent = getIntent();
        chapterId = intent.getIntExtra("", 0);
        selectedMode = intent.getIntExtra("", 0);
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);


        loadChapters();
    }

    @Override
    protected void initVU() {
        netLin.setVisibility(View.GONE);
        final List<String> types = new ArrayList<>();
        types.add("");
        types.add("");
        types.add("");

        questionTypeAdapter = new QuestionTypeAdapter(this, types);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // Preselects the third cell. This matches the mode 2 fallback that submit applies when no
        // mode was tapped.
        questionTypeAdapter.selectItem(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {

            @Override
            public void onItemClick(View view, int position, String data) {
                questionTypeAdapter.selectItem(position);
                // The name is looked up by the tapped position in the same list the adapter
                // displays, so positions 0 to 2 line up with the cells.
                selectedTypeName = types.get(position);

                if (selectedTypeName.equals("")) {
                    selectedMode = 0;
                } else if (selectedTypeName.equals("")) {
                    selectedMode = 1;
                } else if (selectedTypeName.equals("")) {
                    selectedMode = 2;
                }
            }
        });

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.submit, R.id.retry})
    public void onViewClicked(View view) {
        // A tap rejected by ClickUtil is ignored for every button, including back.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                List<String> ids = new ArrayList<>();
                List<YChapterBean.DataBean> selectedChapters;
                if (typeAdapter != null) {
                    // Only the ids of chapters selected in the grid are collected. If no load has
                    // built typeAdapter yet, the list stays empty and the string becomes "[]".
                    selectedChapters = typeAdapter.getSelectedChapters();
                    for (int i = 0; i < selectedChapters.size(); i++) {
                        ids.add(selectedChapters.get(i).getS_type_re() + "");
                    }
                }
                // The ids are wrapped in square brackets. A single selected chapter with s_type_re
                // 12 gives "[12]".
                String s = "[" + StringUtils.join(ids, "") + "]";
                if (TextUtils.isEmpty(selectedTypeName)) {
                    selectedTypeName = "";
                    selectedMode = 2;
                }
                Intent intent = new Intent(this, YDoExActivity.class);
                intent.putExtra("s_type", s);
                intent.putExtra("", selectedMode);
                intent.putExtra("type", 2);
                intent.putExtra("", chapterId);
                intent.putExtra("t_dotype", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("", 0);
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);

                startActivity(intent);
                // Finishing here means pressing back in the practice screen does not return to
                // this picker.
                finish();
                break;
            case R.id.retry:
                // Shows the loading indicator again; the next onChapterLoaded or showNetworkError
                // call hides it.
                showLoading();
                loadChapters();
                break;
        }

    }
}
