/*
 * Drives the forgot-password screen: the user enters a phone number, requests a verification code,
 * types a new password twice and submits the reset. Four TextWatchers from one factory update
 * shared "non-empty" flags, and every keystroke re-evaluates whether the submit button is enabled.
 * Clicks are routed through onViewClicked, which validates input and then calls
 * requestVerificationCode or submitPasswordReset. Both send a parameter map through the
 * AccountPresenter. handleResult tells the two responses apart by bean type, starting a resend
 * countdown for a code response or finishing login for a reset response.
 */
package com.nortetia.jy.activity.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.SingleGetCodeBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.InputValidator;
import com.nortetia.jy.util.LoginHelper;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class YPwsForgetActivity extends BaseActivity {

    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    /**
     * Created only when a code request returns code 0, and cancelled and cleared in onDestroy so
     * no tick runs after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each flag records whether its field currently holds at least one character; all four must be
     * true for submit to be enabled.
     */
    private boolean hasAccount;

    private boolean hasCheckCode;

    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    /**
     * Same rule as the other flags, for the two password fields; each also controls whether that
     * field's show/hide CheckBox is visible.
     */
    private boolean hasNewPws;
    private boolean hasSureNewPws;
    /**
     * Built in initDU; every network request from this screen goes through it.
     */
    private AccountPresenter presenter;

    // 创建一个TextWatcher
    private TextWatcher createTextWatcher(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == etAccount) {
                    hasAccount = s.length() > 0;
                    String etAccountContent = etAccount.getText().toString();
                } else if (view == etCheckCode) {
                    hasCheckCode = s.length() > 0;
                    String etAccountContent = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    hasNewPws = s.length() > 0;
                    // The eye CheckBox appears only while the field has text; clearing the field
                    // hides it again.
                    if (hasNewPws) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String etAccountContent = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    hasSureNewPws = s.length() > 0;
                    if (hasSureNewPws) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String etAccountContent = sureNewPws.getText().toString();
                }
                // 当四个EditText都有输入时，启用提交按钮，否则禁用提交按钮
                if (hasAccount && hasCheckCode && hasNewPws && hasSureNewPws) {
                    // Example: account, code and new password filled but confirmation empty gives
                    // hasSureNewPws false, so the button stays disabled at alpha 0.5 with the
                    // no_origin_submit background.
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }

        };
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.login_activity_pwd_forget;
    }

    @Override
    protected void initDU() {
        // Runs before the presenter is needed by any click handler.
        presenter = new AccountPresenter(this);
    }

    @Override
    protected void initVU() {
        // Transparent bars with dark status-bar icons on a white status bar, keeping layout inside
        // the system windows.
        ImmersionBar with = ImmersionBar.with(this);
        with.transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white)
                .fullScreen(false).init();
        // Each field gets its own watcher instance bound to that view, which the factory's
        // identity comparisons rely on.
        etAccount.addTextChangedListener(createTextWatcher(etAccount));
        etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));

        // Checked shows the password as plain text and unchecked masks it; the cursor is moved to
        // the end because changing the transformation method can reset the selection.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示文本
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                //设置光标位置
                newPws.setSelection(newPws.getText().length());

            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示文本
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                //设置光标位置
                sureNewPws.setSelection(sureNewPws.getText().length());

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick/onFinish no longer run for this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Hides the loading indicator and shows the error text through the base class, then logs it.
     */
    public void onRequestFailed(String errorMsg) {
        dismissLoading();
        netError(errorMsg);
        Log.e("tag", "onFaile: " + errorMsg);
    }

    /**
     * Dispatches by the response bean's class; any other object type is ignored.
     */
    public void handleResult(Object object) {
        if (object instanceof SingleGetCodeBean) {
            SingleGetCodeBean bean = (SingleGetCodeBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            // Code 0 counts as success; any other code shows the server's msg as a toast.
            if (code == 0) {
                // 61 s total with 1 s ticks; the code button is disabled and grey while it runs.
                countDownTimer = new CountDownTimer(1000 * 61, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if (tvCheckCode != null) {
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            // If the first tick still reports 61 whole seconds, it is shown as 60,
                            // so the label starts at most at 60. Example: 61000 ms gives 61 and
                            // shows "60s"; 45300 ms gives 45 and shows "45s".
                            if ((int) millisUntilFinished / 1000 == 61) {
                                tvCheckCode.setText((millisUntilFinished / 1000 - 1) + "s后重新获取");
                            } else {
                                tvCheckCode.setText((millisUntilFinished / 1000) + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }

                    }

                    @Override
                    public void onFinish() {
                        // tvCheckCode is null once the view bindings are cleared by unbind, so the
                        // label is only reset while the bindings are still attached.
                        if (tvCheckCode!=null){
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }

                        this.cancel();
                    }
                }.start();
            } else {
                ToastUtil.showToast(YPwsForgetActivity.this, msg);

            }
        } else if (object instanceof NewLoginBean) {
            NewLoginBean bean = (NewLoginBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                ToastUtil.showToast(YPwsForgetActivity.this, "密码修改成功");
                NewLoginBean.DataBean dataBean = bean.getData();
                // Login handling is skipped when the response carries no data, leaving only the
                // success toast.
                if (dataBean != null) {
                    LoginHelper.handleLogin(YPwsForgetActivity.this, dataBean);
                }
            } else {
                ToastUtil.showToast(YPwsForgetActivity.this, msg);
            }
        }
    }

    @OnClick({R.id.login_eliminate, R.id.login_cant_get_verification_code,R.id.btSubmit,
            R.id.rl,R.id.tvCheckCode, R.id.ch_pws, R.id.sure_ch_pws})
    public void onViewClicked(View view) {
        // ch_pws and sure_ch_pws are bound here but have no case, so their clicks only toggle the
        // CheckBox, whose checked listener in initVU does the work.
        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            case R.id.login_eliminate:
                // Clearing the text fires the account watcher, which sets hasAccount to false and
                // disables submit.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tvCheckCode:
                // Only the length is checked: empty and non-11-character input each get their own
                // toast, and exactly 11 characters sends the request.
                String phone = etAccount.getText().toString();
                if (phone.length() == 0) {
                    ToastUtil.showToast(YPwsForgetActivity.this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtil.showToast(YPwsForgetActivity.this, "手机号格式不正确");
                } else {
                    requestVerificationCode();
                }
                break;
            case R.id.login_cant_get_verification_code:
                View view1 = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(YPwsForgetActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(view1);
                // Back press and outside taps cannot close it; only logen_btn dismisses it.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                Button logenBtn = (Button) view1.findViewById(R.id.logen_btn);
                logenBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                Window window = dialog.getWindow();
                // Clears the dialog window's own background so that only the inflated layout draws
                // one.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.btSubmit:
                // NetworkUtil returns 1 for no connection; 0 and 2 continue to validation.
                int i1 = NetworkUtil.getNetworkState(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + i1);
                if (i1 == 1) {
                    ToastUtil.showToast(YPwsForgetActivity.this, "网络不可用，请检查网络");
                    return;
                }  else if (i1 == 0 || i1 == 2) {
                    String etAccountContent = etAccount.getText().toString();
                    String etCheckCodeContent = etCheckCode.getText().toString();
                    String newPwsContent = newPws.getText().toString();
                    String sureNewPwsContent = sureNewPws.getText().toString();
                    int length = etAccountContent.length();
                    // Checks run in order and stop at the first failure: weak password, phone
                    // length, empty code, new-password format, confirmation format, then equality.
                    if (InputValidator.isWeakPassword(newPwsContent)){
                        ToastUtil.showToast(YPwsForgetActivity.this,"密码不安全请修改密码");
                    }else if (length != 11) {
                        ToastUtil.showToast(YPwsForgetActivity.this, "手机号格式不正确");
                    } else if (TextUtils.isEmpty(etCheckCodeContent)) {
                        ToastUtil.showToast(YPwsForgetActivity.this, "验证码不能为空");
                    }  else {
                        boolean validDate = InputValidator.isValidPassword(newPwsContent);
                        if (!validDate){
                            ToastUtil.showToast(YPwsForgetActivity.this, "请输入6-16位数字+字母组合密码");
                        }else {
                            // The confirmation gets the same format check, so a badly formed
                            // confirmation is reported before any mismatch.
                            boolean validDate1 = InputValidator.isValidPassword(sureNewPwsContent);
                            if (!validDate1){
                                ToastUtil.showToast(YPwsForgetActivity.this, "请输入6-16位数字+字母组合密码");
                            }else if (!newPwsContent.equals(sureNewPwsContent)) {
                                ToastUtil.showToast(YPwsForgetActivity.this, "两次输入的密码不一致");
                            }else {
                                submitPasswordReset();
                            }
                        }
                    }
                }
                break;
        }


    }



    // 提交
    public void submitPasswordReset() {
        // Sends the phone, code and both passwords along with the Android ID, device model, screen
        // density dpi, OS version and app versionName.
        Map<String, Object> map = new HashMap<>();
        String densityDpi = String.valueOf(AndroidUtils.getDisplayMetrics(this).densityDpi);
        String osVersion = AndroidUtils.getSystemVersion();
        String versionName = AndroidUtils.getPackageInfo(this).versionName;
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", newPws.getText().toString());
        map.put("pass1", sureNewPws.getText().toString());
        map.put("device_id", AndroidUtils.getAndroidId(this));
        map.put("device_type", AndroidUtils.getDeviceModel());
        map.put("device_model", densityDpi);
        map.put("os_version", osVersion);
        map.put("app_version", versionName);
        // The response is handled by the NewLoginBean branch of handleResult.
        presenter.retrievePassword(map);

    }

    //获取验证码
    public void requestVerificationCode() {
        // Sends only the phone and a case value of 0; a successful response starts the resend
        // countdown in handleResult.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("case", 0);
        presenter.sendSignCode(map);

    }
}
