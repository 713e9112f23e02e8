/*
 * Runs a phone-number registration screen: four text watchers track whether the phone, SMS code,
 * password and confirm-password fields are non-empty, and they enable the submit button only when
 * all four are. Tapping the code button sends the phone number through the presenter created in
 * initDU. handleResponse dispatches on the type of the result object: a code result starts a
 * countdown that locks the code button, and a registration result passes the returned data to
 * LoginHelper. Submitting runs agreement, network and field checks in a fixed order. The project
 * id and name read from the launching intent must both be present before anything is sent.
 */
package com.nortetia.jy.activity.login;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.activity.UserAgreementActivity;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.SingleGetCodeBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.LoginHelper;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.InputValidator;

import java.util.HashMap;
import java.util.Map;

public class YRegisterActivity extends BaseActivity {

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
    TextView btSubmit;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * A new timer is created for each successful code response and drives the label and enabled
     * state of tvCheckCode.
     */
    private CountDownTimer countDownTimer;
    private AccountPresenter presenter;
    private boolean codeRequested = false;
    /**
     * Only the text watchers write these flags, and the submit button is enabled only while all
     * four are true.
     */
    private boolean hasAccount, hasCheckCode, hasNewPassword, hasSurePassword;//输入框是否有内容 账号，验证码，新密码，确认密码
    /**
     * This is 0 when the intent has no "pid" extra, and the submit checks treat 0 as no project
     * chosen.
     */
    private int projectId;
    private String projectName;

    /*
        EditText文字监听变化
     */
    private TextWatcher createTextWatcher(View view) {
        // Each field gets its own watcher, and the view it was created for decides which flag that
        // watcher updates. Every edit then re-evaluates the submit button from all four flags, so
        // the order in which the fields are filled does not matter.
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (view == etAccount) {
                    hasAccount = s.length() > 0;
                    String verify = etAccount.getText().toString();
                    // The clear icon is shown only while the account field has text, so it
                    // disappears again when the last character is deleted.
                    if (hasAccount) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    hasCheckCode = s.length() > 0;
                    String verify = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    hasNewPassword = s.length() > 0;
                    // The show-password toggle stays hidden while the new-password field is empty,
                    // and the confirm field below follows the same pattern.
                    if (hasNewPassword) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String verify = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    hasSurePassword = s.length() > 0;
                    if (hasSurePassword) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String verify = sureNewPws.getText().toString();
                }
                // For example, if the phone, code and new password are filled but the confirm
                // field is empty, the button stays disabled at half opacity with the inactive
                // background.
                if (hasAccount && hasCheckCode && hasNewPassword && hasSurePassword) {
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


    /*
        获取验证码
     */
    public void requestVerificationCode() {
        // The caller has already checked that the phone is 11 characters long, and only the phone
        // and the fixed "case" value are sent.
        codeRequested = true;
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("phone", etAccount.getText().toString());
        stringObjectMap.put("case", 1);
        presenter.sendSignCode(stringObjectMap); // 发送请求
    }

    /**
     * Results arrive here as plain objects and are told apart by their bean type, so any other
     * type is ignored.
     */
    public void handleResponse(Object response) {
        if (response instanceof SingleGetCodeBean) {
            SingleGetCodeBean registerCodeBean = (SingleGetCodeBean) response;
            int code = registerCodeBean.getCode();
            String msg = registerCodeBean.getMsg();
            // A non-zero code shows the server's message and starts no countdown, so the code
            // button stays usable for another try.
            if (code != 0) {
                ToastUtil.showToast(this, msg);
            } else {
                // The timer runs for 61 seconds and ticks once a second. The first tick usually
                // receives slightly under 61000 ms, for example 60999 / 1000 = 60, and the l == 61
                // branch keeps the label from ever reading 61s.
                countDownTimer = new CountDownTimer(61 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The binding's unbind sets tvCheckCode to null, and the timer can still
                        // tick after that, so every view access is guarded.
                        if (null != tvCheckCode) {
                            // The button is disabled for the whole countdown, so the click handler
                            // cannot send another code request until onFinish runs.
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long l = millisUntilFinished / 1000;
                            if (l == 61) {
                                tvCheckCode.setText("60s后重新获取");
                            } else {
                                tvCheckCode.setText(l + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish restores the original label and colour and re-enables the
                        // button so a new code can be requested.
                        if (null != tvCheckCode) {
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#00c8b6"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            }
        } else if (response instanceof NewLoginBean) {
            NewLoginBean registerBean = (NewLoginBean) response;
            int code = registerBean.getCode();
            String msg = registerBean.getMsg();
            // Code 0 means success. LoginHelper is called only when data is present; otherwise the
            // user sees only the success toast.
            if (code == 0) {
                ToastUtil.showToast(this, "注册成功！");
                NewLoginBean.DataBean dataBean = registerBean.getData();
                if (dataBean != null) {
                    LoginHelper.handleLogin(this,dataBean);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * The loading indicator is dismissed before the error is shown, so a failed request does not
     * leave it on screen.
     */
    public void handleError(String error) {
        dismissLoading();
        netError(error);
    }


    /**
     * Both password fields are sent as entered, and onViewClicked has already checked that they
     * match. The device fields are read at call time; the key "device_type" carries the device
     * model and "device_model" carries the screen density in dpi.
     */
    public void submitRegistration() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String densityDpi = String.valueOf(AndroidUtils.getDisplayMetrics(this).densityDpi);
        String osVersion = AndroidUtils.getSystemVersion();
        String versionName = AndroidUtils.getPackageInfo(this).versionName;
        stringObjectMap.put("phone", etAccount.getText().toString());
        stringObjectMap.put("code", etCheckCode.getText().toString());
        stringObjectMap.put("pass", newPws.getText().toString());
        stringObjectMap.put("pass1", sureNewPws.getText().toString());
        stringObjectMap.put("type", 2);
        stringObjectMap.put("pid", projectId);//项目id
        stringObjectMap.put("p_name", projectName);
        stringObjectMap.put("device_id", AndroidUtils.getAndroidId(this));
        stringObjectMap.put("device_type", AndroidUtils.getDeviceModel());
        stringObjectMap.put("device_model", densityDpi);
        stringObjectMap.put("os_version", osVersion);
        stringObjectMap.put("app_version", versionName);
        presenter.register(stringObjectMap); // 发送请求

    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_register;
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        // A missing "pid" extra yields 0 and a missing "pname" yields null, and both fail the
        // project check on submit.
        projectId = intent.getIntExtra("pid", 0);
        projectName = intent.getStringExtra("pname");
        // The presenter is created here, and both requestVerificationCode and submitRegistration
        // call it.
        presenter = new AccountPresenter(this);
    }

    @Override
    protected void initVU() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .init();
        // Each watcher is given the field it is attached to, which is how afterTextChanged tells
        // the four fields apart.
        etAccount.addTextChangedListener(createTextWatcher(etAccount));
        etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));

        //密码可视
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);

                }
                // Changing the transformation method re-renders the text, so the cursor is moved
                // back to the end of the input.
                newPws.setSelection(newPws.getText().length());
            }
        });

        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    /**
     * Each branch either acts and returns, or sets toastMessage and breaks, so that a single
     * shared toast call at the end shows the message.
     */
    @OnClick({R.id.rl, R.id.login_eliminate, R.id.tvCheckCode, R.id.btSubmit, R.id.login_cant_get_verification_code, R.id.login_protocol, R.id.login_policy})
    public void onViewClicked(View view) {
        Class<?> cls;
        String toastMessage = null;

        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            case R.id.login_eliminate:
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tvCheckCode:
                String phone = etAccount.getText().toString();
                // Only the length is checked: an empty field asks for a number, and any other
                // length than 11, for example 10 characters, reports a bad format.
                if (phone.length() == 0) {
                    toastMessage = "请输入手机号";
                } else if (phone.length() != 11) {
                    toastMessage = "手机号格式不正确";
                } else {
                    requestVerificationCode();
                    return;
                }
                break;
            case R.id.btSubmit:
                // The agreement checkbox is checked first, so no network or field checks run until
                // it is ticked.
                if (checkbox.isChecked()) {
                    int networkState = NetworkUtil.getNetworkState(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + networkState);
                    // State 1 shows the no-network message, and states 0 and 2 go on to
                    // validation. Any other value leaves the inner switch with no toast and no
                    // request.
                    switch (networkState) {
                        case 1:
                            ToastUtil.showToast(this, "网络不可用，请检查网络");
                            return;
                        case 2:
                        case 0:
                            String account = etAccount.getText().toString();
                            String checkCode = etCheckCode.getText().toString();
                            String newPassword = newPws.getText().toString();
                            String sureNewPassword = sureNewPws.getText().toString();
                            // The weak-password check runs before the phone-length check, so a
                            // weak password paired with a short phone number reports the password
                            // problem first.
                            boolean flag = InputValidator.isWeakPassword(newPassword);
                            int length = account.length();
                            if (flag) {
                                toastMessage = "密码不安全请修改密码";
                            } else if (length != 11) {
                                toastMessage = "请输入正确的手机号";
                            } else if (TextUtils.isEmpty(checkCode)) {
                                toastMessage = "验证码不能为空";
                            } else if (!InputValidator.isValidPassword(newPassword)) {
                                ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
                                return;
                            } else if (!InputValidator.isValidPassword(sureNewPassword)) {
                                ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
                                return;
                            } else if (!newPassword.equals(sureNewPassword)) {
                                toastMessage = "两次输入的密码不一致";
                            } else if (projectId == 0 || TextUtils.isEmpty(projectName)) {
                                toastMessage = "请先选择项目";
                            } else {
                                submitRegistration();
                                return;
                            }
                    }
                } else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case R.id.login_cant_get_verification_code:
                // The dialog cannot be cancelled by back or an outside tap, so its button is the
                // only way to close it.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code,null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(dialogView);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                Button logen_btn =(Button) dialogView.findViewById(R.id.logen_btn);
                logen_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                // The window background is made transparent so that only the inflated layout's own
                // background is visible.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            // Both links open their screen through goTo and return without a toast.
            case R.id.login_protocol:
                cls = UserAgreementActivity.class;
                goTo(cls);
                return;
            case R.id.login_policy:
                cls = WebViewActivity.class;
                goTo(cls);
                return;
        }

        // 统一处理 Toast 显示
        if (toastMessage != null) {
            ToastUtil.showToast(this, toastMessage);
        }
    }
}
