/*
 * Receives the WeChat SDK's pay answer. Each intent delivered here, on creation or on re-delivery,
 * goes to the IWXAPI, which calls back onResp. onResp opens the success or fail screen and
 * finishes this activity, so it never stays on screen.
 */
package com.nortetia.jy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nortetia.jy.activity.WXPayFailActivity;
import com.nortetia.jy.activity.WXPaySuccessActivity;
import com.nortetia.jy.base.Constants;

/**
 * Where WeChat returns the result of a PayReq sent from YPayActivity: errCode 0 opens
 * WXPaySuccessActivity, anything else WXPayFailActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Built once in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest delivery before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        startActivity(new Intent(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? WXPaySuccessActivity.class : WXPayFailActivity.class));
        finish();
    }
}
