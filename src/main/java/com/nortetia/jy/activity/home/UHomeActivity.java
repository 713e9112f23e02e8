/*
 * Hosts the home screen: a three-tab bottom bar built from HomeTabConfig, and a bottom-anchored
 * dialog that runs the agreement-signing flow. Each resume calls requestContract, and
 * handleResponse takes the results. A ContractBean with counted entries rebuilds the dialog
 * through showSignDialog, which either collects a name for signAgreement or switches to
 * showSigningStatus. A ContractSignUrlBean closes the loading popup, then opens SigningH5Activity
 * or turns the dialog into its failure view through showRequestFailed. The dialog's view fields
 * are shared by these methods and exist only after showSignDialog has run.
 */
package com.nortetia.jy.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.ContractBean;
import com.nortetia.jy.bean.ContractSignUrlBean;
import com.nortetia.jy.bean.UpdateBean;
import com.nortetia.jy.mvp.UpdatePresenter;
import com.nortetia.jy.presenter2.ContractPresenter;
import com.nortetia.jy.util.AppUpdater;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.view.FillView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 首页
 */
public class UHomeActivity extends BaseActivity {

    /**
     * Static flag set true in onResume and false in onPause, so it is shared across instances and
     * can be read without a reference to the activity.
     */
    public static boolean resumed = false;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.message)
    FrameLayout message;
    @BindView(R.id.tabhost)
    FragmentTabHost mTabhost;
    /**
     * These dialog views are reassigned on every showSignDialog call. So showSigningStatus and
     * showRequestFailed act on the most recently built dialog, and the fields are null before the
     * first one.
     */
    private Button signButton;
    private RelativeLayout nameLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout failLayout;
    private RelativeLayout succeedLayout;
    private TextView popText;
    private TextView failText;
    private TextView succeedText;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private Button refreshButton;
    private TextView tipText1;
    private TextView tipText2;
    /**
     * The latest signing dialog; showSignDialog replaces it rather than reusing it.
     */
    private AlertDialog signDialog;
    /**
     * Created lazily by showLoading1 and kept for reuse; dismissLoading2 hides it, including from
     * onDestroy.
     */
    private PopupWindow loadingPopup;
    /**
     * Created in initDU; requestContract and the sign button both send their requests through it.
     */
    private ContractPresenter signPresenter;

    // 创建Tab视图
    private View createTabView(int position) {
        // position indexes the HomeTabConfig arrays, so it must be below their length of 3. Only
        // tab 0 starts with red text and a checked icon. Other tabs keep the layout's text color
        // until updateTabStyles repaints them on a tab change.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        TextView title = (TextView) view.findViewById(R.id.footer_tv);
        title.setText(HomeTabConfig.getTabTitles()[position]);

        if (position == 0) {
            title.setTextColor(Color.parseColor("#E12931"));
            FillView icon = (FillView) view.findViewById(R.id.footer_iv);
            icon.setChecked(true);
            ((FillView) view.findViewById(R.id.footer_iv)).setImageResource(HomeTabConfig.getTabIconsSelected()[position]);
        } else {
            ((FillView) view.findViewById(R.id.footer_iv)).setChecked(false);
            ((FillView) view.findViewById(R.id.footer_iv)).setImageResource(HomeTabConfig.getTabIconsNormal()[position]);
        }
        return view;
    }


    private static void setViewVisible(ImageView eliminate, View v, boolean hasFocus) {
        // Shows the clear icon only while the name field has focus.
        eliminate.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void exitActivity(DialogInterface dialog, int which) {
        // Handler for the back-key dialog's confirm button; it finishes the activity whatever
        // dialog or button value is passed.
        finish();
    }

    /**
     * Click handler of the dialog's image button. Status 1 only shows the no-network toast, and 0
     * or 2 re-requests the agreement list. The dialog is then dismissed for every status;
     * handleResponse builds a new one if entries are still counted.
     */
    private void onNetworkCheckClicked(View view) {
        // 调用统一的网络检测和Toast显示工具
        int networkStatus = NetworkUtil.getNetworkState(this);
        Log.e("TAG", "onViewClicked: ==-=-=" + networkStatus);
        if (networkStatus == 1) {
            ToastUtil.showToast(this, "网络不可用，请检查网络");
        } else if (networkStatus == 0 ||
                networkStatus == 2) {
            requestContract();
        }
        dismissSignDialog();
    }


    /**
     * Adds one tab per title, paired with the fragment class at the same index. addTab needs the
     * setup call made in initVU to have run first.
     */
    private void initTabs() {
        String[] titles = HomeTabConfig.getTabTitles();
        for (int i = 0; i < titles.length; i++) {
            FragmentTabHost.TabSpec tabSpec = mTabhost.newTabSpec(titles[i])
                    .setIndicator(createTabView(i));

            mTabhost.addTab(tabSpec, HomeTabConfig.getTabFragments()[i], null);
            mTabhost.setTag(Integer.valueOf(i));
        }
    }

    // Tab切换监听器
    private FragmentTabHost.OnTabChangeListener tabChangeListener = new FragmentTabHost.OnTabChangeListener() {
        public void onTabChanged(String str) {
            updateTabStyles();
        }
    };

    private void updateTabStyles() {
        // Returns early when the tab host is not bound, for example after unbind cleared it.
        if (mTabhost == null) return;

        TabWidget tabWidget = mTabhost.getTabWidget();
        int tabCount = tabWidget.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            View tabView = tabWidget.getChildAt(i);
            FillView icon = (FillView) tabView.findViewById(R.id.footer_iv);
            int currentTab = mTabhost.getCurrentTab();
            TextView title = (TextView) tabView.findViewById(R.id.footer_tv);
            // The current tab gets red text and the selected icon, and every other tab gets gray
            // text and the normal icon, so exactly one tab looks active after each switch.
            if (i == currentTab) {
                title.setTextColor(Color.parseColor("#E12931"));
                icon.setChecked(true);
                icon.setImageResource(HomeTabConfig.getTabIconsSelected()[i]);
            } else {
                title.setTextColor(Color.parseColor("#9E9FA9"));
                icon.setChecked(false);
                icon.setImageResource(HomeTabConfig.getTabIconsNormal()[i]);
            }
        }
    }

    public void requestContract() {
        // The phone saved under key "phone" is sent as user_phone with the token; handleResponse
        // handles a ContractBean result.
        String STUDENT_ID = PrefsManager.getInstance(this).getString("phone");
        Map<String, Object> params = new HashMap<>();
        params.put("user_phone", STUDENT_ID);
        signPresenter.loadAgreementList(returnToken(UHomeActivity.this), params);
    }

    /**
     * Builds a new non-cancelable dialog on each call and rebinds the shared fields to it. When
     * isSignCount is above 0 it goes straight to the status view; otherwise the button becomes a
     * name-checking sign action. Example: size 2 and isSignCount 1 give 您还有2份协议需要签署和1份协议正在签署中,
     * while size 0 and isSignCount 2 give 您还有2份正在签署中.
     */
    public void showSignDialog(final int size, String userName, String userPhone,int isSignCount, final String url) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_ratify_an_accord, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(rootView);
        // Back and outside taps cannot close it; in this class it closes only through
        // dismissSignDialog.
        builder.setCancelable(false);
        signDialog = builder.create();

        signButton = (Button) rootView.findViewById(R.id.pop_btn);
        refreshButton = (Button) rootView.findViewById(R.id.pop_btn_refresh);
        nameLayout = (RelativeLayout) rootView.findViewById(R.id.pop_naneRl);
        passwordLayout = (RelativeLayout) rootView.findViewById(R.id.pop_pswdRl);
        succeedLayout = (RelativeLayout) rootView.findViewById(R.id.pop_succeed_Rl);
        failLayout = (RelativeLayout) rootView.findViewById(R.id.pop_fall_Rl);
        popText = (TextView) rootView.findViewById(R.id.pop_text);
        ImageView imgBtn = (ImageView) rootView.findViewById(R.id.pop_imgBtn);
        ImageView eliminate = (ImageView) rootView.findViewById(R.id.pop_eliminate_img);
        ImageView failEliminate = (ImageView) rootView.findViewById(R.id.pop_sf_eliminate);
        TextView failTipText = (TextView) rootView.findViewById(R.id.pop_fall_text);
        tipText1 = (TextView) rootView.findViewById(R.id.tv_ratify_an_accord_tip1);
        tipText2 = (TextView) rootView.findViewById(R.id.tv_ratify_an_accord_tip2);
        final EditText nameEdit = (EditText) rootView.findViewById(R.id.pop_name_ed);
        final EditText passwordEdit = (EditText) rootView.findViewById(R.id.pop_ed);
        tipText1.setVisibility(View.VISIBLE);
        tipText2.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.GONE);

        failText = (TextView) rootView.findViewById(R.id.tv_pop_accord_tip);
        succeedText = (TextView) rootView.findViewById(R.id.pop_succeed_text);
        popText.setText("签署协议");
        nameEdit.setText(userName);
        passwordEdit.setText(userPhone);

        // Span start 3 is the length of the 请拨打 prefix, so the color and the click cover only the
        // phone number.
        SpannableStringBuilder callUs = new SpannableStringBuilder("请拨打" + Constants.PHONE);
        callUs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)),
                3, callUs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the DialSpan would not receive taps.
        failTipText.setMovementMethod(LinkMovementMethod.getInstance());

        callUs.setSpan(new DialSpan(), 3, callUs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        failTipText.setText(callUs);
        failTipText.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(this),
                R.color.white));

        nameEdit.setOnFocusChangeListener((v, hasFocus) -> setViewVisible(eliminate, v, hasFocus));
        imgBtn.setOnClickListener(v -> onNetworkCheckClicked(v));
        if (isSignCount>0){
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("您还有");
            if (size>0){
                stringBuilder.append(size+"份协议需要签署");
            }


            if (isSignCount>0){
                stringBuilder.append(size>0?"和"+isSignCount+"份协议正在签署中":isSignCount+"份正在签署中");
            }
            showSigningStatus(stringBuilder.toString(),url);
        }else {
            signButton.setText("签署");
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 调用统一的网络检测和Toast显示工具
                    int networkStatus = NetworkUtil.getNetworkState(UHomeActivity.this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + networkStatus);
                    if (networkStatus == 1) {
                        ToastUtil.showToast(UHomeActivity.this, "网络不可用，请检查网络");
                    } else if (networkStatus == 0 ||
                            networkStatus == 2) {
                        // Names shorter than 2 characters are rejected with a toast before any
                        // request is sent.
                        if (nameEdit.getText().toString().length() < 2) {
                            Toast.makeText(UHomeActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("user_name", nameEdit.getText().toString());
                        // The phone sent is the userPhone argument, not the text of passwordEdit,
                        // so edits to that field are not submitted.
                        params.put("user_phone", userPhone);
                        // The loading popup is anchored to the dialog's window so it appears over
                        // the dialog; handleResponse closes it when a ContractSignUrlBean arrives.
                        showLoading1(signDialog.getWindow().getDecorView());
                        signPresenter.signAgreement(returnToken(UHomeActivity.this), params);
                    }
                }
            });

        }

        // A dialog just created by the builder is not showing, so this block runs on every call.
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, which gives a full-width panel
        // at the bottom.
        if (!signDialog.isShowing()) {
            signDialog.show();
            Window window = signDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            signDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            signDialog.getWindow().setBackgroundDrawable(null);
        }
        // The final background is transparent whatever the block above set, so the layout's own
        // background is what shows.
        Objects.requireNonNull(signDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void handleResponse(Object data) {
        // Branches on the result's type; results of any other type are ignored.
        if (data instanceof ContractBean) {
            ContractBean contractBean = (ContractBean) data;
            if (contractBean.getCode() == 0) {
                List<ContractBean.DataList> list = contractBean.getData().getList();
                // A nonzero code, a null list or an empty list leaves any open dialog as it is.
                if (list != null && list.size() > 0) {
                    int size = 0,isSignCount=0;
                    String url = "",userName = "",userPhone = "";
                    // Entries with state 1 count into size, and entries with state 5 count into
                    // isSignCount. Name and phone come from the last counted entry where they are
                    // non-empty, and url comes only from state-5 entries. Example: states 1, 5, 1
                    // give size 2 and isSignCount 1.
                    for (int i = 0; i < list.size(); i++) {
                        String user_name = list.get(i).getUser_name();
                        String user_phone = list.get(i).getUser_phone();
                        String sign_state_url = list.get(i).getSign_url();
                        if (list.get(i).getSign_state()==1){
                            size++;
                            if (user_name!=null&&user_name.length()>0){
                               userName = list.get(i).getUser_name();
                            }
                            if (user_phone!=null&&user_phone.length()>0){
                               userPhone = list.get(i).getUser_phone();
                            }
                        }else if(list.get(i).getSign_state()==5){
                            isSignCount++;
                            if (user_name!=null&&user_name.length()>0){
                               userName = list.get(i).getUser_name();
                            }
                            if (user_phone!=null&&user_phone.length()>0){
                               userPhone = list.get(i).getUser_phone();
                            }
                            if (sign_state_url!=null&&sign_state_url.length()>0){
                               url = list.get(i).getSign_url();
                            }
                        }
                    }
                    
                    // The old dialog is dismissed first so the rebuilt one does not stack on top
                    // of it; with no counted entry it is only dismissed.
                    if (size>0 ||isSignCount>0){
                        dismissSignDialog();
                        showSignDialog(size, userName, userPhone,isSignCount,url);
                    }else{
                        dismissSignDialog();
                    }
                }
            }
        } else if (data instanceof ContractSignUrlBean) {
            // The loading popup shown by the sign button is closed before either outcome is
            // handled.
            dismissLoading2();
            ContractSignUrlBean signUrlBean = (ContractSignUrlBean) data;
            if (signUrlBean.getCode() == 0) {
                String url = signUrlBean.getData();
                Intent intent = new Intent(this, SigningH5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                // The failure view writes into the current dialog's fields, so a dialog must
                // already have been built.
                showRequestFailed(signUrlBean.getMsg());
            }
        }else if (data instanceof UpdateBean) {
            UpdateBean updateBean = (UpdateBean) data;
            UpdateBean.InfoBean infoBean = updateBean.getData();
            // A nonzero code or a missing info object skips the update check.
            if (updateBean.getCode() == 0&&infoBean!=null){
                AppUpdater.getInstance().checkUpdate(this, infoBean, true);
            }
        }
    }

    public void onMessage(String s) {

    }


    /**
     * Switches the current dialog to its status view: the name and phone rows are hidden, and the
     * status text and refresh button are shown. The main button opens SigningH5Activity with url,
     * which is empty when no state-5 entry carried one. Refresh calls requestContract, whose
     * ContractBean result rebuilds the dialog.
     */
    public void showSigningStatus(String stringBuilder,final String url) {
        nameLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        tipText1.setVisibility(View.GONE);
        tipText2.setVisibility(View.VISIBLE);
        tipText2.setText("提示错误或长时间签署不成功请联系学管师");
        succeedText.setText(stringBuilder);
        refreshButton.setVisibility(View.VISIBLE);
        signButton.setText("查看合同进度");
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用统一的网络检测和Toast显示工具
                int networkStatus = NetworkUtil.getNetworkState(UHomeActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + networkStatus);
                if (networkStatus == 1) {
                    ToastUtil.showToast(UHomeActivity.this, "网络不可用，请检查网络");
                } else if (networkStatus == 0 ||
                        networkStatus == 2) {
                    Log.e("TAG", "onClick: 111111111");
                    Intent intent = new Intent(UHomeActivity.this, SigningH5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用统一的网络检测和Toast显示工具
                int networkStatus = NetworkUtil.getNetworkState(UHomeActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + networkStatus);
                if (networkStatus == 1) {
                    ToastUtil.showToast(UHomeActivity.this, "网络不可用，请检查网络");
                } else if (networkStatus == 0 ||
                        networkStatus == 2) {
                    Log.e("TAG", "onClick: 22222222222");
                    requestContract();
                }
            }
        });
    }

    public void dismissSignDialog() {
        // The null check lets callers use this before the first dialog is built.
        if (signDialog != null) {
            signDialog.dismiss();
        }
    }


    /**
     * Turns the current dialog into the failure view: every form and status row is hidden,
     * failContrent is shown, and the main button opens the dialer with Constants.PHONE. It uses
     * fields set by showSignDialog, so a dialog must exist first.
     */
    public void showRequestFailed(String failContrent) {
        succeedLayout.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        tipText1.setVisibility(View.GONE);
        tipText2.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        popText.setText("请求失败");
        signButton.setText("拨打电话联系客服");
        failText.setText(failContrent);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
                startActivity(intent);
            }
        });
    }

    public void dismissLoading2() {
        // These checks make repeated calls do nothing, such as the one from onDestroy after a
        // response already closed the popup.
        if (loadingPopup != null && loadingPopup.isShowing() && !isFinishing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initDU() {
        // Builds the tabs, applies the "tab" extra and starts an update check. Extra values 1 and
        // 2 select tabs 0 and 1 through Constants.TAB_HOST, which initVU assigns.
        signPresenter = new ContractPresenter(this);
        // 初始化Tab
        initTabs();
        // 获取传递进来的tab参数
        Intent intent = getIntent();
        int tabIndex = intent.getIntExtra("tab", 0); // 默认为第0个Tab

        // 根据tab参数切换到对应的Tab
        if (tabIndex == 1) {
            Constants.TAB_HOST.setCurrentTab(0);
        } else if (tabIndex == 2) {
            Constants.TAB_HOST.setCurrentTab(1);
        } else if (tabIndex == 3) {
            Constants.TAB_HOST.setCurrentTab(3);
        }
        UpdatePresenter updatePresenter = new UpdatePresenter(this);
        updatePresenter.checkUpdate();
    }

    @Override
    protected void initVU() {
        // Tab fragments are placed in ll_container; this setup must come before any addTab in
        // initTabs.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.ll_container);

        mTabhost.getTabWidget().setDividerDrawable(null);
        mTabhost.setOnTabChangedListener(tabChangeListener);
        // Publishes the tab host and this activity in static fields so other classes can reach
        // them; initDU selects its tab through Constants.TAB_HOST.
        Constants.TAB_HOST = mTabhost;
        Constants.Activity = this;
        ConfigUtil.activity = this;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading popup so it does not outlive the activity's window.
        dismissLoading2(); // 销毁时关闭弹窗
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never leaves directly: it shows a confirm dialog and returns true to
        // consume the event. Confirm calls finish, and cancel only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog dialog = new AlertDialog.Builder(UHomeActivity.this)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog1, which) -> exitActivity(dialog1, which))
                    .setNegativeButton(R.string.quxiao, null)
                    .create();

            // Button colors are set in onShow because getButton has no buttons to return before
            // the dialog is shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });


            dialog.show();
            return true;
        } else {
            Log.e("tag", "onKeyDown: ");
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        // Requesting on every resume re-checks agreements after returning from SigningH5Activity
        // or the dialer.
        requestContract();
    }


    /**
     * The full-screen popup is built, and its looping frame animation started, only on the first
     * call; later calls reshow the same popup over view. Nothing is shown once the activity is
     * finishing.
     */
    public void showLoading1(View view) {
        if (loadingPopup == null) {
            View loadingView = getLayoutInflater().inflate(R.layout.pop_loading_layout, null, false);
            View loadingDialog = loadingView.findViewById(R.id.loading_dialog);
            // The cast requires loading_dialog's background to be an AnimationDrawable.
            AnimationDrawable anim = (AnimationDrawable) loadingDialog.getBackground();
            anim.setOneShot(false);
            anim.start();

            loadingPopup = new PopupWindow(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingPopup.setTouchable(true);
            loadingPopup.setOutsideTouchable(false); // 禁止外部点击关闭
            loadingPopup.setBackgroundDrawable(null);
        }

        if (!isFinishing()) {
            loadingPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            loadingPopup.update(); // 确保视图更新
        }
    }

    /**
     * Tap target on the phone-number span. updateDrawState is empty, so the default link color and
     * underline are not applied and the ForegroundColorSpan color stays.
     */
    private class DialSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);

        }
    }
}
