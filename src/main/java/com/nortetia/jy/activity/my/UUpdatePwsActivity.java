/*
 * Lets the user set a new password for the phone number stored under "phone" in PrefsManager; that
 * number is shown and is used both to request a code and to submit the change through
 * AccountPresenter. Three text watchers keep submit enabled only while the code, the password and
 * the confirmation are all non-empty, and two checkboxes toggle whether each password is visible.
 * Replies arrive in handleResult, which branches on the result type. A code reply starts a
 * 60-second countdown on the get-code button; a password reply shows a success dialog whose button
 * closes the screen. onDestroy cancels any running countdown.
 */
package com.nortetia.jy.activity.my;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.frame.util.AndroidUtils;
import com.nortetia.jy.R;
import com.nortetia.jy.presenter2.AccountPresenter;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.SingleGetCodeBean;
import com.nortetia.jy.bean.mine.NewLoginBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.util.LoginHelper;
import com.nortetia.jy.util.ClickHelper;
import com.nortetia.jy.util.InputValidator;

import java.util.HashMap;
import java.util.Map;

public class UUpdatePwsActivity extends BaseActivity{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ed_verf)
    EditText edVerf;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_update_pws;
    }

    /**
     * Non-empty flags, one per field. Each watcher updates only the flag for its own field, and
     * submit's state is recomputed from all three on every edit.
     */
    private boolean hasVerfCode;
    private boolean hasNewPws;
    private boolean hasSureNewPws;
    /**
     * Set only after a successful code reply; null until then, and null again after onDestroy.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.ch_pws) CheckBox chPws;
    @BindView(R.id.sure_ch_pws) CheckBox sure_ch_pws;
    @Override
    protected void initVU() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    protected void initDU() {
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        String phoneStr = prefsManager.getString("phone");
        phone.setText("当前手机号:"+phoneStr);

        edVerf.addTextChangedListener(createInputWatcher(edVerf));
        newPws.addTextChangedListener(createInputWatcher(newPws));
        sureNewPws.addTextChangedListener(createInputWatcher(sureNewPws));
        // Checked shows the new password as plain text and unchecked masks it; the background icon
        // swaps to match.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Keeps the cursor at the end of the text after the display change.
                newPws.setSelection(newPws.getText().length());
            }
        });

        // Same toggle, applied to the confirmation field.
        sure_ch_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    /**
     * One factory serves all three fields. targetView is compared by reference with the bound
     * EditText fields to choose which flag to update, so a view other than edVerf, newPws or
     * sureNewPws changes no flag.
     */
    private TextWatcher createInputWatcher(View targetView) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                if (targetView == edVerf) {
                    hasVerfCode = s.length() > 0;
                    String code = edVerf.getText().toString();
                } else if (targetView == newPws) {
                    hasNewPws = s.length() > 0;
                    // The eye toggle appears as soon as the field is edited. The code below hides
                    // it again only when the field becomes empty.
                    chPws.setVisibility(View.VISIBLE);
                    String pws = newPws.getText().toString();
                } else if (targetView == sureNewPws) {
                    hasSureNewPws = s.length() > 0;
                    sure_ch_pws.setVisibility(View.VISIBLE);
                    String sure = sureNewPws.getText().toString();
                }

                // Example: code "1234", password "abc123" and an empty confirmation give true,
                // true, false. Submit stays disabled with the no_origin_submit background, and
                // sure_ch_pws is hidden.
                if (hasVerfCode && hasNewPws && hasSureNewPws) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                    if (!hasNewPws){
                        chPws.setVisibility(View.GONE);
                    }
                    if (!hasSureNewPws){
                        sure_ch_pws.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @OnClick({R.id.im_back, R.id.get_verf, R.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.get_verf) {
            requestVerifyCode();
        } else if (id == R.id.submit) {
            submitNewPassword();
            ClickHelper.handleClick(submit,this);
        }
    }

    /**
     * 提交新密码
     */
    public void submitNewPassword() {
        // Checks run in a fixed order and stop at the first failure with a toast: weak
        // confirmation, empty code, invalid new password, invalid confirmation, then mismatch. The
        // request is built only when all of them pass.
        String str1 = newPws.getText().toString();
        String str2 = sureNewPws.getText().toString();

        //是否是不安全的密码
        boolean zzPws = InputValidator.isWeakPassword(str2);
        if (zzPws) {
            ToastUtil.showToast(this,"密码不安全请修改密码");
            return;
        }

        String verfCode = edVerf.getText().toString();
        if (TextUtils.isEmpty(verfCode)) {
            ToastUtil.showToast(this,"验证码不能为空");
            return;
        }

        boolean goodPws = InputValidator.isValidPassword(str1);
        boolean pws2 = InputValidator.isValidPassword(str2);

        if (!goodPws){
            ToastUtil.showToast(this,"请输入6-16位数字+字母组合密码");
            return;
        }
        if (!pws2){
            ToastUtil.showToast(this,"请输入6-16位数字+字母组合密码");
            return;
        }

        // Compared only after both entries passed isValidPassword, so this toast means each entry
        // was acceptable on its own.
        if (!str1.equals(str2)) {//输入两次的密码不一致
            ToastUtil.showToast(this,"两次输入的密码不一致");
            return;
        }

        Map<String, Object> params = new HashMap<>();

        PrefsManager prefsManager = PrefsManager.getInstance(this);
        String phoneStr = prefsManager.getString("phone");
        String density = String.valueOf(AndroidUtils.getDisplayMetrics(this).densityDpi);
        String osVersion = AndroidUtils.getSystemVersion();
        String versionName = AndroidUtils.getPackageInfo(this).versionName;

        params.put("phone",phoneStr);
        params.put("code",verfCode);
        params.put("pass",str1);
        params.put("pass1",str2);
        params.put("type",1);
        params.put("device_id",AndroidUtils.getAndroidId(this));
        params.put("device_type",AndroidUtils.getDeviceModel());
        params.put("device_model",density);
        params.put("os_version",osVersion);
        params.put("app_version",versionName);

        // The request is only started here; this method neither waits for nor reads a reply.
        new AccountPresenter(this).retrievePassword(params);
    }

    /**
     * Dispatches on the runtime type of the reply. For both reply types, a code of 0 means success
     * and any other code shows the server's msg as a toast. Replies of other types are ignored.
     */
    public void handleResult(Object result) {
        if (result instanceof NewLoginBean) {
            NewLoginBean loginBean = (NewLoginBean) result;
            int code = loginBean.getCode();
            String msg = loginBean.getMsg();
            if (code == 0) {

                ToastUtil.showToast(this,"密码修改成功");
                // The dialog is shown before the login data is handled. Its button is what
                // finishes the activity.
                showSuccessDialog();

                NewLoginBean.DataBean data = loginBean.getData();
                // LoginHelper.handleLogin runs only when the reply carries data; a success without
                // data still shows the dialog.
                if (data != null) {
                    LoginHelper.handleLogin(this,data,false);
                }

            } else {
                ToastUtil.showToast(this,msg);
            }
        } else if (result instanceof SingleGetCodeBean) {
            SingleGetCodeBean singleGetCodeBean = (SingleGetCodeBean) result;
            int code = singleGetCodeBean.getCode();
            String msg = singleGetCodeBean.getMsg();

            if (code == 0) {
                // Runs for 60000 ms with 1000 ms ticks. While it runs, the button is disabled so
                // no second code can be requested.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (getVerf != null) {
                            getVerf.setClickable(false);
                            getVerf.setEnabled(false);
                            // millisUntilFinished counts down, so integer division plus one gives
                            // the seconds shown: 59990 ms gives 59 + 1 = 60, and 1500 ms gives 2.
                            // A tick at exactly 60000 ms would give 61, which the next branch
                            // replaces with 60.
                            String time = (millisUntilFinished / 1000 + 1) + "s后重新获取";
                            if ((millisUntilFinished / 1000 + 1) == 61) {
                                getVerf.setText("60s后重新获取");
                            } else {
                                getVerf.setText(time);
                            }
                            getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (getVerf != null) {
                            getVerf.setText("获取验证码");
                            getVerf.setTextColor(Color.parseColor("#00c8b6"));
                            getVerf.setClickable(true);
                            getVerf.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            } else {
                ToastUtil.showToast(this,msg);
            }
        }
    }

    public void onNetError(String e) {
        // Passes the error text to netError unchanged.
        netError(e);
    }

    /**
     * 修改成功的对话框
     */
    public void showSuccessDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_diaglog,null,false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        // Back presses and outside taps cannot close the dialog. yes_btn is the only way out, and
        // it also finishes the activity.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        TextView cancelBtn = (TextView)view.findViewById(R.id.yes_btn);
        TextView tipsTv = (TextView)view.findViewById(R.id.title);

        cancelBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                dismissDialogAndFinish(dialog,v);
            }
        });

        dialog.show();
        // The window background is made transparent after show, so only the inflated layout's own
        // drawables appear.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void dismissDialogAndFinish(AlertDialog dialog,View v) {
        dialog.dismiss();
        finish();
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        // Asks for a code for the stored phone, with case sent as 0. The countdown starts only
        // when a successful reply reaches handleResult.
        AccountPresenter presenter = new AccountPresenter(this);
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        String phoneStr = prefsManager.getString("phone");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneStr);
        params.put("case", 0);
        presenter.sendSignCode(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later onTick and onFinish calls from touching this activity's
        // views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
