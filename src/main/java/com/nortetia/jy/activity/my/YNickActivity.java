/*
 * Edits either the nickname or the email, chosen by the "type" intent extra ("1" means nickname,
 * anything else means email), and sends the change through AccountInfoRequest. initDU reads the
 * launching intent's extras and prefills the single EditText, so it must run before the save
 * button can reach submitUserInfo. onUpdateResult handles the response: on code 0 it returns the
 * edited text and type to the caller with result code 1001 and finishes. onUpdateError hands the
 * message to netError.
 */
package com.nortetia.jy.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.api2.AccountInfoRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class YNickActivity extends BaseActivity {
    /**
     * Taken from the "file" extra, and sent as "avatar" only when non-null.
     */
    private String avatarFile;
    @BindView(R.id.close)
    ImageView close;
    private String email;

    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @BindView(R.id.index)
    TextView index;

    @BindView(R.id.name)
    EditText name;
    private String nickname;

    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    /**
     * Copied from the "type" extra. The launching intent must carry it, since it is dereferenced
     * with equals in initDU and submitUserInfo.
     */
    private String type;
    /**
     * The launching intent, reused later as the result intent in onUpdateResult.
     */
    private Intent intent = null;

    public void submitUserInfo() {
        AccountInfoRequest request = new AccountInfoRequest(this);
        String token = PrefsManager.getInstance(this).getString("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        String str = this.avatarFile;
        if (str != null) {
            params.put("avatar", str);
        }
        // In nickname mode the field holds the new name and the stored email is resent unchanged.
        // In email mode the stored nickname is resent and the field text becomes the email; for
        // example, type "2" with "a@b" sends name=nickname, email=a@b.
        String inputEmail = this.name.getText().toString();
        if (this.type.equals("1")) {
            params.put("name", inputEmail);
            inputEmail = this.email;
        } else {
            params.put("name", this.nickname);
            // The only email check is the presence of '@'. Without it a toast is shown and no
            // request is made.
            if (!inputEmail.contains("@")) {
                ToastUtil.showToast(this, "邮箱格式不正确");
                return;
            }
        }
        params.put("email", inputEmail);
        // The headers carry the raw token string from preferences under Authorization.
        request.updateBaseInfo(params, headers);
    }

    public void onUpdateResult(Object object) {
        if (object instanceof GlobalBean) {
            GlobalBean result = (GlobalBean) object;
            String msg = result.getMsg();
            // Code 0 counts as success. Any other code shows the server's message and keeps the
            // screen open.
            if (result.getCode() == 0) {
                // The extras go onto the original launching intent, so the caller also receives
                // the extras it sent, alongside name and type.
                this.intent.putExtra("name", this.name.getText().toString());
                this.intent.putExtra("type", this.type);
                setResult(1001, this.intent);
                finish();
                return;
            }
            ToastUtil.showToast(this, msg);
        }
    }

    public void onUpdateError(String msg) {
        netError(msg);
    }

    @Override // com.nortetia.jy.base.BaseActivity
    public int getActivityLayoutId() {
        return R.layout.activity_u_nick;
    }

    @Override // com.nortetia.jy.base.BaseActivity
    protected void initDU() {
        Intent intent = getIntent();
        this.intent = intent;
        this.type = intent.getStringExtra("type");
        this.nickname = this.intent.getStringExtra("nickname");
        this.email = this.intent.getStringExtra("email");
        this.avatarFile = this.intent.getStringExtra("file");
        this.intent.getStringExtra("phones");
        if (this.type.equals("1")) {
            this.toolbarTitle.setText("昵称");
            this.name.setText(this.nickname);
            // The field's filters are replaced: a nickname is limited to 15 characters and an
            // email to 40.
            this.name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            this.toolbarTitle.setText("邮箱");
            this.name.setText(this.email);
            this.name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
        // If the prefilled text equals one of the two placeholder strings, the clear icon starts
        // hidden.
        if (this.name.getText().toString().equals("请输入昵称") || this.name.getText().toString().equals("请输入邮箱")) {
            this.close.setVisibility(8);
        }
        this.name.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon visible only while the field has text, so deleting every
                // character from the keyboard also hides it.
                int strLen = s.length();
                if (strLen > 0) {
                    YNickActivity.this.close.setVisibility(0);
                } else {
                    YNickActivity.this.close.setVisibility(8);
                }
            }
        });
    }

    @Override // com.nortetia.jy.base.BaseActivity
    protected void initVU() {
        this.toolbarRightTest.setVisibility(0);
        this.toolbarRightTest.setText("保存");
    }

    @OnClick({R.id.im_back, R.id.close, R.id.toolbar_right_test})
    public void onViewClicked(View view2) {
        switch (view2.getId()) {
            case R.id.close:
                // Setting empty text also fires afterTextChanged, which hides close through the
                // watcher as well.
                this.name.setText("");
                this.close.setVisibility(8);
                return;
            case R.id.im_back:
                finish();
                return;
            case R.id.toolbar_right_test:
                submitUserInfo();
                return;
            default:
                return;
        }
    }
}
