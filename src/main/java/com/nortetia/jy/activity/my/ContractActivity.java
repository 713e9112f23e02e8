/*
 * Lists the user's signed contracts and opens one as a PDF. Each onResume and each retry tap calls
 * loadContracts, which asks ContractPresenter for the list using the token and the stored phone;
 * onResult or onLoadError receives the answer. A list reply keeps the entries whose sign_state is
 * not 0 and shows them, or else shows the empty state. Tapping an entry records its class name and
 * requests a view link; that second reply also arrives through onResult and starts ShowPdfActivity
 * with the link and the recorded name.
 */
package com.nortetia.jy.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.ContractPresenter;
import com.nortetia.jy.activity.jiangyi.ShowPdfActivity;
import com.nortetia.jy.adapter.mine.ContractListAdapter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.ContractBean;
import com.nortetia.jy.bean.mine.LookContractBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractActivity extends BaseActivity {

    /**
     * Created in initDU; loadContracts and the item click listener both call through it, so it
     * must exist before the first onResume.
     */
    private ContractPresenter presenter;

    @BindView(R.id.foot_u_contract)
    ClassicsFooter foot;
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
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.rv_u_contract)
    RecyclerView recyclerView;
    @BindView(R.id.sr_u_contract)
    SmartRefreshLayout refreshLayout;

    /**
     * Set on each item tap and read when a LookContractBean reply arrives. If two taps happen
     * before their replies, both PDFs open under the later tap's name.
     */
    private String className;

    public void loadContracts() {
        Map<String, Object> map = new HashMap<>();
        PrefsManager prefsManager = PrefsManager.getInstance(ContractActivity.this);
        String phone = prefsManager.getString("phone");
        // user_phone is the only field in the request map; the token is passed separately.
        map.put("user_phone", phone);
        presenter.loadAgreementList(returnToken(ContractActivity.this), map);
    }

    public void onResult(Object object) {
        // Runs first for either reply type, so a loading indicator closes even when the reply is
        // then ignored.
        dismissLoading();
        if(object instanceof ContractBean){
            // recyclerView is null once the bindings are cleared, so a list reply that arrives
            // after the screen is gone returns here.
            if (recyclerView == null) {
                return;
            }
            ContractBean contractBean = (ContractBean) object;
            int code =contractBean.getCode();
            String msg =contractBean.getMsg();
            if(code==0){
                // getData() is used without a check, so a code-0 reply must carry a data object.
                List<ContractBean.DataList> list =contractBean.getData().getList();
                if (list!=null && list.size()>0 ){
                    // Example: entries with sign_state 0, 1 and 2 leave two rows. If every entry
                    // is 0, the empty state shows, the same as for an empty list.
                    List<ContractBean.DataList> signedList = new ArrayList<>();
                    for (int i =0;i<list.size();i++){
                        if(list.get(i).getSign_state()!=0){
                            signedList.add(list.get(i));
                        }
                    }
                    if(signedList.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        Log.e("onScuess", "onScuess: " + signedList.size());
                        // A new adapter and layout manager replace the previous ones on every
                        // reply, so each load rebuilds the list from scratch.
                        ContractListAdapter adapter = new ContractListAdapter(ContractActivity.this, signedList);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ContractListAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // position indexes signedList, the filtered list the adapter
                                // holds, not the raw reply.
                                Map<String, Object> map = new HashMap<>();
                                String flowId =signedList.get(position).getFlow_id();
                                String filledFileId =signedList.get(position).getFilled_file_id();
                                className = signedList.get(position).getClass_name();
                                map.put("sign_flow_id", flowId);
                                map.put("file_id", filledFileId);
                                presenter.viewAgreement(returnToken(ContractActivity.this), map);
                            }
                        });
                    }else {
                        showEmptyState();
                    }

                }else {
                    showEmptyState();
                }
            }else {
                // A nonzero code only toasts the server message; the list and placeholder keep
                // whatever they showed before.
                ToastUtil.showToast(this,msg);
            }
        }else if(object instanceof LookContractBean){
            LookContractBean data = (LookContractBean)object;
            // This reply reports its status through getErr rather than getCode, and getData holds
            // the PDF link itself.
            int code =data.getErr();
            String msg =data.getMsg();
            String url =data.getData();
            if(code==0){
                // A success with a null or empty link opens nothing and shows no message.
                if (url!=null && url.length()>0){
                    Intent intent = new Intent(this, ShowPdfActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("name", className);
                    startActivity(intent);
                }
            }else {
                Toast.makeText(ContractActivity.this, "获取失败" + msg, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void onLoadError(String msg) {
        // msg is not shown; showNetworkError picks its text from the current network state
        // instead.
        dismissLoading();
        showNetworkError();
    }

    //数据为空
    public void showEmptyState() {
        // Reached only from onResult after the recyclerView check, so the bound views are still
        // present here.
        recyclerView.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无合同");
        textOne.setTextColor(getResources().getColor(R.color.dataTextHint));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.u_no_elc_tea);
        retry.setVisibility(View.GONE);
    }

    /**
     * 处理网络异常
     */
    public void showNetworkError() {
        // textOne is null once the bindings are cleared, so an error that arrives after the screen
        // is gone changes nothing.
        if (textOne == null) {
            return;
        } else {
            // Offline and online failures get different images and text, but both end by showing
            // the retry button and hiding the list.
            if (!NetworkUtil.isNetworkAvailable(ContractActivity.this)) {
                textOne.setText("您的网络好像出现了点问题");
                textTwo.setText("点击按钮再试一下吧!");
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                textOne.setText("数据加载失败");
                textTwo.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_u_contract;
    }

    @Override
    protected void initDU() {
        // Hidden until a reply decides between the list, the empty state and the error view.
        netLin.setVisibility(View.GONE);
        presenter = new ContractPresenter(this);
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("我的合同");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from ShowPdfActivity, so the
        // list is fetched again each time.
        loadContracts();
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Only a retry shows the loading indicator; the onResume load does not.
                // dismissLoading in onResult or onLoadError closes it.
                showLoading();
                loadContracts();
                break;
        }
    }
}
