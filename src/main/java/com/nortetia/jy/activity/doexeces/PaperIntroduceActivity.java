/*
 * Shows an exam paper's introduction: a label built from stored preferences and intent extras, the
 * exam duration, and a list of question types fetched by IntroduceRequest. initDU reads the
 * extras, sets the label and calls loadData. onDataReceived and onRequestError then switch the
 * screen between the scrolling content and the error panel. The start button passes the paper id
 * and the duration in seconds to YDoExActivity and closes this screen.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter3.IntroduceRequest;
import com.nortetia.jy.adapter.mine.YIntroduceAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.mine.IntroduceBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.DateUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.ClickUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperIntroduceActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.data_test_paper_item_title)
    TextView dataTestPaperItemTitle;
    @BindView(R.id.data_test_paper_img)
    ImageView dataTestPaperImg;
    @BindView(R.id.data_text_paper_text)
    TextView dataTextPaperText;
    @BindView(R.id.data_question_bank)
    XRecyclerView dataQuestionBank;
    @BindView(R.id.data_text_paper_btn)
    TextView dataTextPaperBtn;
    /**
     * nId comes from the "n_id" extra, defaulting to 0. doTime holds the exam length in minutes
     * from the response's do_at field and stays 0 until a successful response arrives.
     */
    private int nId,type,doTime;
    private Map<String, Object> headers, params;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_paper_introduce;
    }

    @Override
    protected void initDU() {
        Intent intent=getIntent();
        nId = intent.getIntExtra("n_id", 0);
        type = intent.getIntExtra("type", 0);
        String typenamne=intent.getStringExtra("typename");
        String name=intent.getStringExtra("name");
        // Two parts of the label come from preferences and two from extras. Joined with "-",
        // values A, B, C and D give "A-B-C-D", and a missing value shows as "null".
        String newClassType= PrefsManager.getInstance(this).getString("new_class_type");
        String newName= PrefsManager.getInstance(this).getString("new_name");
        dataTextPaperText.setText(newClassType+"-"+newName+"-"+typenamne+"-"+name);
        // Pull-to-refresh is off, so the only way to reload is the retry button.
        dataQuestionBank.setPullRefreshEnabled(false);
        loadData();
    }

    public void loadData() {
        // The token is re-read and the maps are rebuilt on every call, so a retry sends fresh
        // values. Only n_id is sent as a parameter; type is just logged.
        String token = PrefsManager.getInstance(this).getString("token");
        headers = new HashMap<>();
        headers.put("Authorization", token);
        params = new HashMap<>();
        Log.e("tag", "initData: "+ nId +"==="+type);
        params.put("n_id", nId);
        new IntroduceRequest(this).loadIntroduce(headers, params);
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("试卷介绍");
        netLin.setVisibility(View.GONE);
    }

    public void onDataReceived(Object data) {
        // The spinner is dismissed before the type check, so it clears whatever the payload is.
        dismissLoading();
        if(data instanceof IntroduceBean){
            // A null netLin means the views are no longer bound, so the response is ignored.
            if(netLin==null){
                return;
            }
            IntroduceBean bean= (IntroduceBean) data;
            // Only code 0 with non-null data changes the screen; any other result leaves it as it
            // was.
            if(bean.getCode()==0){
                IntroduceBean.DataBean dataBean=bean.getData();
                if(dataBean!=null){
                    netLin.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    dataTextPaperBtn.setVisibility(View.VISIBLE);
                    doTime=dataBean.getDo_at();
                    DateUtil.minutesOf(doTime);
                    // The raw minute count is shown; a do_at of 90 gives "考试时长90分钟".
                    dataTestPaperItemTitle.setText("考试时长"+doTime+"分钟");
                    List<IntroduceBean.DataBean.TqTypeListBean> lists=dataBean.getTq_Type_list();

                    YIntroduceAdapter adapter=new YIntroduceAdapter(this,lists);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Hides the content and the start button and shows the retry panel. The text depends on
     * whether the device has any network.
     */
    public void onRequestError(String msg) {
        dismissLoading();
        if(textOne==null){
            return;
        }
        boolean connected = NetworkUtil.isNetworkAvailable(PaperIntroduceActivity.this);
        if (!connected) { //无网
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {//有网
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.retry,R.id.data_text_paper_btn})
    public void onViewClicked(View view) {
        // ClickUtil.canClick gates every click; rejected clicks do nothing.
        if (ClickUtil.canClick()) {
            // im_back breaks out of the switch to reach finish(). retry returns so the screen
            // stays while it reloads. The start button launches the exam and then finishes this
            // screen.
            switch (view.getId()) {
                case R.id.im_back:
                    break;
                case R.id.retry:
                    showLoading();
                    loadData();
                    return;
                case R.id.data_text_paper_btn:
                    Intent intent=new Intent(PaperIntroduceActivity.this, YDoExActivity.class);
                    intent.putExtra("n_id", nId);
                    intent.putExtra("s_type", "[-1]");
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("is_do", 0);
                    intent.putExtra("type", 1);
                    intent.putExtra("tag", 2);
                    //返回do_at时间
                    intent.putExtra("do_at", doTime*60);
                    intent.putExtra("style",1);
                    intent.putExtra("h_type",4);
                    startActivity(intent);
                    break;
                default:
                    return;
            }
            finish();
        }
    }

}
