/*
 * Drives a login screen that signs a user in with a phone number plus either a password or an SMS
 * code, starting in code mode. Two text watchers track whether both fields hold text and enable
 * the submit button only then. loginMode decides what the second field accepts and which presenter
 * call onViewClicked makes. Results come back as beans handled by onResult, and failures arrive in
 * onRequestFailed. A successful code request starts a 61-second countdown that locks the resend
 * button, and a clickable span in the hotline label opens the dialer.
 */
package com.nortetia.jy.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.activity.UserAgreementActivity;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.Constants;
import com.nortetia.jy.bean.SingleGetCodeBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.ClickUtil;
import com.nortetia.jy.util.InputValidator;
import com.nortetia.jy.util.LoginHelper;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.view.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class YLoginActivity extends BaseActivity {

    @BindView(R.id.login_ed)
    EditText loginEd;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.login_wire)
    View loginWire;
    @BindView(R.id.login_codeDemo_ed)
    EditText loginCodeDemoEd;
    @BindView(R.id.login_wire_codeDemo)
    View loginWireCodeDemo;
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.verf_login)
    TextView verfLogin;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.login_register)
    TextView registLin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * The two values loginMode can hold: 1 means password login and 2 means SMS code login. Every
     * mode check compares against these constants.
     */
    private final int loginModeTag = 1;
    private final int codeLoginTag = 2;
    private CountDownTimer countDownTimer;
    private AccountPresenter presenter;
    /**
     * Set only by the text watchers, each from its own field's current length. Both must be true
     * for the login button to be enabled.
     */
    private boolean phoneFilled;
    private boolean codeFilled;
    /**
     * Hotline label built in initVU. The span indices used there assume the fixed prefix comes
     * before the phone number.
     */
    private String serviceHint;
    private SpannableStringBuilder serviceHintSpan;
    /**
     * Declared as password mode, but initDU calls switchToCodeLogin, which sets it to code mode.
     */
    int loginMode = loginModeTag;
    private boolean codeRequested = false;

    /**
     * Checked shows the second field's text in plain form with the open-eye icon, and unchecked
     * masks it again. The cursor is then moved to the end so typing continues after the last
     * character.
     */
    private void togglePasswordVisible(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            chPws.setBackgroundResource(R.mipmap.yan);
        } else {
            loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            chPws.setBackgroundResource(R.mipmap.yan_nor);
        }
        loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());
    }

    /**
     * Builds a watcher tied to one of the two edit fields and branches on which view it was
     * created for. Each change updates that field's flag and then re-evaluates the button from
     * both flags, so the button is enabled only while both fields are non-empty.
     */
    private TextWatcher createTextWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == loginEd) {
                    phoneFilled = s.length() > 0;
                    String loginEdText = loginEd.getText().toString();
                    // The clear icon is shown only while the phone field has text.
                    if (phoneFilled) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == loginCodeDemoEd) {
                    codeFilled = s.length() > 0;
                    String pswCodeEdText = loginCodeDemoEd.getText().toString();

                    // The eye toggle can appear only in password mode. In code mode
                    // switchToCodeLogin hides it and this branch never shows it.
                    if (loginMode == loginModeTag) {
                        if (codeFilled) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }

                // For example, with the phone typed and the second field empty, phoneFilled is
                // true and codeFilled is false. The button stays disabled with the grey
                // background.
                if (phoneFilled && codeFilled) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void initDU() {
        // Creating the presenter here comes before any request method runs, and
        // loginWithVerifyCode still guards against a null presenter.
        presenter = new AccountPresenter(this);
        switchToCodeLogin();
    }

    @Override
    protected void initVU() {

        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).fullScreen(false).init();
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> togglePasswordVisible(buttonView, isChecked));

        loginCodeDemoEd.addTextChangedListener(createTextWatcher(loginCodeDemoEd));
        loginEd.addTextChangedListener(createTextWatcher(loginEd));

        // A hotline number saved under "fourphone" takes priority. When it is absent or empty,
        // Constants.PHONE is used, and ServicePhoneSpan applies the same fallback when clicked.
        String phone = PrefsManager.getInstance(YLoginActivity.this).getString("fourphone");
        if (!TextUtils.isEmpty(phone)) {
            serviceHint = "售后服务热线:" + phone;
        } else {
            serviceHint = "售后服务热线:" + com.nortetia.jy.base.Constants.PHONE;
        }
        serviceHintSpan = new SpannableStringBuilder(serviceHint);
        // 启用拨号链接的点击功能
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        try {
            // The prefix "售后服务热线:" is seven characters, so index 7 is the first digit and 7..18
            // covers an 11-character number. A second span over 19..30 is added only when the text
            // runs past index 19. setSpan throws when a range runs past the text, and the catch
            // lets the label still be shown with whatever spans were set.
            serviceHintSpan.setSpan(new ServicePhoneSpan(), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (serviceHint.length() > 19) {
                serviceHintSpan.setSpan(new ServicePhoneSpan(), 19, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        call_phone.setText(serviceHintSpan);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from updating getVerf after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Single handler for the nine annotated views; the binding class routes each view's click here
     * and the switch dispatches on the id. call_phone has no case, so it ends in default, and
     * dialing is done by ServicePhoneSpan instead.
     */
    @OnClick({R.id.login_eliminate, R.id.login_forget_password, R.id.verf_login, R.id.get_verf, R.id.login_protocol, R.id.login_policy, R.id.login_register, R.id.login_btn, R.id.call_phone})
    public void onViewClicked(View view) {
        // A click that follows the previous one too soon (ClickUtil.canClick() false) is dropped.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_register:
                // 注册
                Intent intent = new Intent(this, YInterestedActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.verf_login:  //验证
                //做切换
                if (loginMode == loginModeTag) { //切换到验证码登录
                    switchToCodeLogin();
                } else {//切换到密码登录
                    // Switching to password mode clears both fields. Each setText runs the
                    // watchers, which recompute the flags from the empty fields and disable the
                    // login button again.
                    loginMode = loginModeTag;
                    loginCodeDemoEd.setHint("请输入密码");
                    verfLogin.setText("验证码登录");
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.VISIBLE);
                    loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Limits typed password characters to ASCII digits and letters. Any other key
                    // is not accepted by the digits listener.
                    loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                        //只允许输入数字和英文字母
                        @Override
                        protected char[] getAcceptedChars() {
                            char[] data = ("0123456789abcdefghijklmnopqrstuvwxyz" +
                                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

                            return data;
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    // In password mode the send-code button is hidden and the field is masked
                    // again, whatever state the eye toggle was left in.
                    getVerf.setVisibility(View.GONE);
                    loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.get_verf:
                // A NetworkUtil state of 1 shows a toast, and any value other than 0 or 2 returns
                // silently. A code is therefore requested only for states 0 or 2.
                int state = NetworkUtil.getNetworkState(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + state);
                if (state == 1) {
                    ToastUtil.showToast(this, "网络不可用，请检查网络");
                    return;
                }
                if (state != 0 && state != 2) {
                    return;
                }
                // Only the length is checked: an empty phone gets one message, and anything other
                // than exactly 11 characters gets another.
                String phone = loginEd.getText().toString();
                if (phone.length() == 0) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.showToast(this, "手机号格式不正确");
                    return;
                }

                sendVerifyCode();

                break;
            case R.id.login_btn:


                // The agreement checkbox gates both login paths. The mode then selects which
                // request is built.
                if (checkbox.isChecked()) {
                    if (loginMode == loginModeTag) { // 密码登录
                        loginWithPassword();

                    } else if (loginMode == codeLoginTag) {// 验证码登录
                        loginWithVerifyCode();

                    }
                } else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_eliminate://删除
                // Clearing the text also fires the phone watcher, which hides this icon and
                // disables the login button.
                loginEd.getText().clear();//清空
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_forget_password://忘记密码
                goTo(YPwsForgetActivity.class);
                break;

            case R.id.login_policy://隐私协议
                // Same network rule as the get_verf case, so the policy page opens only for states
                // 0 or 2.
                int s = NetworkUtil.getNetworkState(YLoginActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + s);
                if (s == 1) {
                    ToastUtil.showToast(YLoginActivity.this, "网络不可用，请检查网络");
                    return;
                }
                if (s != 0 && s != 2) {
                    return;
                }
                goTo(WebViewActivity.class);
                break;
            case R.id.login_protocol://用户协议
                // The user agreement opens without the network check that the policy link
                // performs.
                goTo(UserAgreementActivity.class);

                break;
            default:
                break;
        }
    }

    /**
     * 切换至验证码登录模式
     */
    private void switchToCodeLogin() {
        // Reverse of the password branch in onViewClicked. Both fields are cleared,
        // forget-password is hidden, input becomes numeric, send-code is shown, the eye toggle is
        // hidden and the text is unmasked. Focus then moves to the phone field.
        loginMode = codeLoginTag;
        loginCodeDemoEd.setHint("请输入验证码");
        verfLogin.setText("账号密码登录");
        loginEd.setText("");
        loginCodeDemoEd.setText("");
        loginEd.clearFocus();
        loginCodeDemoEd.clearFocus();
        loginForgetPassword.setVisibility(View.GONE);
        loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        getVerf.setVisibility(View.VISIBLE);
        chPws.setVisibility(View.GONE);
        loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        loginEd.requestFocus();
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // Requests an SMS code for the phone field's text with "case" 0. No countdown starts here;
        // onResult starts it only after a response with code 0, so a failed request leaves the
        // button clickable.
        codeRequested = true;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginEd.getText().toString());
        params.put("case", 0);
        presenter.sendSignCode(params);
    }

    /**
     * 密码登录
     */
    public void loginWithPassword() {
        // Checks run in a fixed order. A blank password opens the forget-password prompt instead
        // of an error toast, then the phone must be exactly 11 characters, and then
        // InputValidator.isValidPassword must pass. The loading indicator is shown only after all
        // three, so no early return leaves a spinner behind.
        String phone = loginEd.getText().toString();
        String pwd = loginCodeDemoEd.getText().toString();
        int length = phone.length();
        if (InputValidator.isBlank(pwd)) {
            // 显示忘记密码对话框
            InputValidator.showForgetPasswordDialog(this,
                    new PromptDialog.ForgetPasswordDialogListener() {
                        @Override
                        public void onCancel() {
                            // 取消时不做任何操作
                        }

                        @Override
                        public void onConfirm() {
                            // 跳转到忘记密码页面
                            Intent intent = new Intent(YLoginActivity.this, YPwsForgetActivity.class);
                            startActivity(intent);
                        }
                    });
            return;
        }
        if (length != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        if (!InputValidator.isValidPassword(pwd)) {
            ToastUtil.showToast(this, "请输入6-16位数字+字母组合密码");
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);

        // 添加设备信息
        String deviceId = AndroidUtils.getAndroidId(this);
        String deviceType = AndroidUtils.getDeviceModel();
        String deviceModel = String.valueOf(AndroidUtils.getDisplayMetrics(this).densityDpi);
        String osVersion = AndroidUtils.getSystemVersion();
        String appVersion = AndroidUtils.getPackageInfo(this).versionName;
        params.put("device_id", deviceId);
        params.put("device_type", deviceType);
        params.put("device_model", deviceModel);
        params.put("os_version", osVersion);
        params.put("app_version", appVersion);

        presenter.login(params);
    }

    /**
     * 验证码登录
     */
    public void loginWithVerifyCode() {
        // Nothing is sent while the presenter is null. Unlike password login, no loading indicator
        // is shown here, though onResult still calls dismissLoading.
        if (presenter != null) {
            String phone = loginEd.getText().toString();
            String code = loginCodeDemoEd.getText().toString();
            if (phone.length() != 11) {
                ToastUtil.showToast(this, "手机号格式不正确");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(this, "验证码不能为空");
                return;
            }
            // 获取并添加 device_model、os_version、app_version
            String deviceModel = String.valueOf(AndroidUtils.getDisplayMetrics(this).densityDpi);
            String osVersion = AndroidUtils.getSystemVersion();
            String appVersion = AndroidUtils.getPackageInfo(this).versionName;

            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            params.put("device_id", AndroidUtils.getAndroidId(this));
            params.put("device_type", AndroidUtils.getDeviceModel());
            params.put("device_model", deviceModel);
            params.put("os_version", osVersion);
            params.put("app_version", appVersion);
            Log.i("获取device_id", AndroidUtils.getAndroidId(this));
            Log.i("获取device_type", AndroidUtils.getDeviceModel());

            presenter.smsLogin(params);
        }
    }

    private CountDownTimer createSmsCountDownTimer() {
        // Runs 61 seconds in total with one tick per second. For example, a tick with 45500 ms
        // left divides to 45 and shows "45s后重新获取".
        return new CountDownTimer(61000, 1000) {
            @Override
            public void onFinish() {
                // getVerf is nulled when the binding is cleared, so a late callback skips the view
                // instead of touching a released one.
                if (getVerf != null) {
                    getVerf.setText("获取验证码");
                    getVerf.setTextColor(Color.parseColor("#00c8b6"));
                    getVerf.setClickable(true);
                    getVerf.setEnabled(true);
                }
                // Called from onFinish, this has no further ticks to stop.
                cancel();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (getVerf != null) {
                    getVerf.setClickable(false);
                    getVerf.setEnabled(false);
                    long seconds = millisUntilFinished / 1000;
                    // If the first tick divides to 61, the label is capped at 60s.
                    if (seconds == 61) {
                        getVerf.setText("60s后重新获取");
                    } else {
                        getVerf.setText(seconds + "s后重新获取");
                    }
                    getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                }
            }
        };
    }

    /**
     * Handles both kinds of response and always dismisses loading first. For a code request, code
     * 0 starts a new countdown and any other code toasts the server message. For a login, code 0
     * with data hands off to LoginHelper, code 0 without data does nothing, and any other code
     * toasts the message. Objects of other types are ignored.
     */
    public void onResult(Object obj) {
        dismissLoading();
        if (obj instanceof SingleGetCodeBean) {
            SingleGetCodeBean bean = (SingleGetCodeBean) obj;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code != 0) {
                ToastUtil.showToast(this, msg);
            } else {
                countDownTimer = createSmsCountDownTimer();
                countDownTimer.start();
            }
        } else if (obj instanceof NewLoginBean) {
            NewLoginBean bean = (NewLoginBean) obj;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 0) {
                NewLoginBean.DataBean dataEntity = bean.getData();
                if (dataEntity != null) {
                    // 使用 LoginHelper 处理登录成功逻辑
                    LoginHelper.handleLogin(this, dataEntity);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * 客服热线电话号码点击按钮
     */
    private class ServicePhoneSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // The number is read again at click time, and both spans dial the same number
            // whichever one was tapped. ACTION_DIAL opens the dialer with the number filled in and
            // does not place the call.
            String phone = PrefsManager.getInstance(YLoginActivity.this).getString("fourphone");
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);
            String uriString = "tel:" + (!TextUtils.isEmpty(phone) ? phone : Constants.PHONE);
            dialIntent.setData(Uri.parse(uriString));
            startActivity(dialIntent);
        }

        /**
         * Leaving this empty keeps the default link styling off the span, so the number keeps the
         * TextView's own paint.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不使用默认的链接样式
        }
    }

    public void onRequestFailed(String error) {
        // Failure path: clears the loading indicator, logs the error text and passes it to
        // netError.
        dismissLoading();
        Log.e("tag", "onFaile: " + error);
        netError(error);
    }
}
