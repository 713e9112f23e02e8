/*
 * Shows a confirmation screen for a scanned login code. On confirm, it posts the uuid from the
 * launching intent, together with the stored token, to QrCodeRequest.confirmQrCode. initVU reads
 * the "tag" and "uuid" extras; tag 1 switches the screen to an expired-login state, whose main
 * button relaunches CaptureActivity. The server's reply arrives through onEvent, which closes the
 * screen on code 0 and otherwise shows the reply's message.
 */
package com.nortetia.jy.activity.zxing.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortetia.jy.R;
import com.nortetia.jy.api2.QrCodeRequest;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ScannerSureActivity extends BaseActivity {

    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.pc)
    ImageView pc;
    @BindView(R.id.tv_sure_login)
    TextView tvSureLogin;
    @BindView(R.id.tv_cancle_login)
    TextView tvCancleLogin;
    @BindView(R.id.text)
    TextView text;
    private String uuid;
    /**
     * Read from the "tag" extra and 0 when the extra is absent; only the value 1 changes the
     * screen.
     */
    private int tagType;

    /**
     * Sends the stored token as the Authorization header and the scanned uuid as the body; the
     * reply comes back through onEvent.
     */
    public void confirmLogin(){
        String token = PrefsManager.getInstance(this).getString("token");
        QrCodeRequest qrCodeRequest = new QrCodeRequest(this);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("uuid", uuid);
        qrCodeRequest.confirmQrCode(headMap, bodyMap);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    protected void initDU() {

    }

    @Override
    protected void initVU() {
        Intent intent = getIntent();
        tagType = intent.getIntExtra("tag",0);
        uuid = intent.getStringExtra("uuid");
        Log.e("tag", "initView: "+uuid );
        // For the expired state this swaps the picture, the message and the button label; the new
        // label is what makes onViewClicked open the scanner again.
        if(tagType == 1){
            pc.setBackgroundResource(R.mipmap.past_due);
            text.setText("登录信息已过期，请重新尝试登录");
            tvSureLogin.setText("重新扫描");
        }
    }

    @OnClick({R.id.iv_cancle, R.id.tv_sure_login, R.id.tv_cancle_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
            case R.id.tv_cancle_login:
                finish();
                break;
            case R.id.tv_sure_login:
                int networkType = NetworkUtil.getNetworkState(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + networkType);
                if (networkType == 1) {
                    ToastUtil.showToast(this, "网络不可用，请检查网络");
                } else if (networkType == 0 || networkType == 2) {
                    // The action depends on the button's current label, not on tagType: only
                    // "允许登录" sends the confirmation, and any other label, such as "重新扫描" set in
                    // initVU, reopens the scanner and closes this screen.
                    String confirmText = tvSureLogin.getText().toString();
                    if (confirmText.equals("允许登录")) {
                        confirmLogin();
                    } else {
                        Intent intent = new Intent(ScannerSureActivity.this, CaptureActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    public void onFailure(String msg) {

    }

    public void onEvent(Object event) {
        if (event instanceof GlobalBean) {
            GlobalBean postMessage = (GlobalBean) event;
            int status = postMessage.getCode();
            String msg = postMessage.getMsg();
            Log.e("tag", "onScuess: "+tagType);
            // Status 0 closes the screen; any other status keeps it open and shows the server's
            // message as a toast.
            if(status == 0){
                finish();
            }else{
                ToastUtil.showToast(this,msg);
            }
        }
    }
}
