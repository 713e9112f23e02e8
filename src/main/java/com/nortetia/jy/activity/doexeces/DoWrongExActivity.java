/*
 * Shows an exercise page in a WebView, built from an OS-version flag and the "content" extra, and
 * switches between the page, a loading image and an error panel as load callbacks arrive. The
 * WebViewClient and WebChromeClient share state through loadSucceeded, which the error callbacks
 * clear and onPageFinished reads to choose content or error, and contentReady, which decides
 * whether the back icon appears on error. Page script calls nativeShare through the "jsInterface"
 * bridge, which stores actionType; the back key later reads that value to finish, call the page's
 * getAndroidback function, or do nothing. Bridge calls run off the main thread, so their view
 * changes are posted through handler.
 */
package com.nortetia.jy.activity.doexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.my.MyTeacherActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.Bridge;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.view.LollipopFixedWebView;

public class DoWrongExActivity extends BaseActivity {

    @BindView(R.id.lfw_wrong_ex)
    LollipopFixedWebView webView;
    @BindView(R.id.iv_do_wrong_ex_dong)
    ImageView dong;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.iv_doex_back)
    ImageView iv_doex_back;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl_do_wrong_ex)
    RelativeLayout reWebs;
    @BindView(R.id.fl_do_wrong_ex)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    private AnimationDrawable loadingAnimation;
    // 监听页面是否加载完成，最终页面
    private WebView lastPageView;
    /**
     * Starts true and is only set false by the two onReceivedError overloads; onPageFinished reads
     * it to pick the content or the error panel.
     */
    private boolean loadSucceeded = true;
    /**
     * Set true only after onPageFinished sees a successful load; while it is false, a load error
     * also reveals the back icon.
     */
    private boolean contentReady = false;
    /**
     * Read only in onProgressChanged: while false, any progress below 100 shows the loading image.
     */
    private boolean loading = false;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_wrong_ex;
    }

    @Override
    protected void initDU() {

    }
    /**
     * 0 when the major Android release number is 6 or higher, 1 when lower; sent to the page as
     * handSetInfo. Stays at the field default 0 if the release string is empty.
     */
    private int osFlag;
    private String url, actionName;
    /**
     * Set by nativeShare from page script; onKeyDown treats 0 as "ask the page", 2 as "finish",
     * and anything else as "ignore". It is 0 until the page first calls the bridge.
     */
    private int actionType;
    //无网加载
    public void showNetworkError() {
        boolean connected = NetworkUtil.isNetworkAvailable(DoWrongExActivity.this);
        if (!connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!connected) { //无网
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    } else {//有网
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                }
            });
        }
    }
    @Override
    protected void initVU() {
        Intent intent=getIntent();
        // The extra is appended straight after the flag digit with no separator, so for osFlag 0
        // and a content of "&k=v" the query becomes handSetInfo=0&k=v.
        String json=intent.getStringExtra("content");
        iv_doex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String version=Build.VERSION.RELEASE;
        String[] aa;
        if(!TextUtils.isEmpty(version)){
            // Only the first dot-separated part counts: "8.1.0" gives 8, so the flag is 0; "5.1"
            // gives 5, so the flag is 1. A first part that is not a number makes Integer.valueOf
            // throw NumberFormatException.
            aa = version.split("\\.");
            if(aa.length!=0){
                for (int i=0;i<aa.length;i++){
                    osFlag=Integer.valueOf(aa[0]);
                }
            }else{
                osFlag=Integer.valueOf(version);
            }
            if(osFlag>=6){
                osFlag=0;//0 6.0及以上
            }else{
                osFlag=1;//1 6.0以下
            }
        }
        url = "https://topics.quizhost.example/?handSetInfo="+osFlag+json;
        Log.e("doexactivityUrl","initView: "+url);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        WebSettings webSettings2=webView.getSettings();
        webSettings2.setDomStorageEnabled(true);
        // The cap is 1024*1024*20 = 20,971,520 bytes, and the cache is kept in the app's private
        // cache directory.
        webSettings2.setAppCacheMaxSize(1024*1024*20);
        String appCacheDir = DoWrongExActivity.this.getCacheDir().getAbsolutePath();
        webSettings2.setAppCachePath(appCacheDir);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setAppCacheEnabled(true);
        webSettings2.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script can then call jsInterface.nativeShare(json), which needs the JavaScript
        // setting enabled above.
        webView.addJavascriptInterface(new WebJsBridge(), "jsInterface");
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                lastPageView = webView;
                // 页面加载完成后的回调 如果加载成功显示内容 失败就显示error
                if (loadSucceeded) {
                    contentReady = true;
                    // The callback parameter hides the field, so the outer instance is named
                    // explicitly to reach the activity's WebView.
                    DoWrongExActivity.this.webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    if (loadingAnimation != null)
                        loadingAnimation.stop();
                    dong.setVisibility(View.GONE);
                    boolean connected = NetworkUtil.isNetworkAvailable(DoWrongExActivity.this);
                    if (!connected) { //无网
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击返回再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    } else {//有网
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    webView.destroy();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // 页面开始加载时调用
            }

            @Override
            public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
                super.onReceivedClientCertRequest(webView, clientCertRequest);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadSucceeded = false;
                if (!contentReady) DoWrongExActivity.this.iv_doex_back.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.e("tag", "onReceivedError: "+webResourceError);
                loadSucceeded = false;
                if (!contentReady) DoWrongExActivity.this.iv_doex_back.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                Log.e("tag", "shouldInterceptRequest: "+s);
                if(!s.contains("meituan")||!s.contains("ele")){
                    return super.shouldInterceptRequest(webView,s);
                }else{
                    WebResourceResponse response=new WebResourceResponse(null,null,null);
                    return response;
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                // 返回true  为 停在本界面  fales 为跳转activity
                Log.e("tag", "shouldOverrideUrlLoading: " );
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                Log.e("tag", "onReceiveValuessss: " + s1.toString());
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + s1.toString());
                jsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + s1.toString());
                jsPromptResult.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // At 100% it stops the animation, hides the loading image and error panel and
                // shows the page, then showNetworkError may put the error panel back if the device
                // is offline.
                if(i == 100){
                    if(loadingAnimation!=null){
                        loadingAnimation.stop();
                    }
                    dong.setVisibility(View.GONE);
                    DoWrongExActivity.this.webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetworkError();
                }else{
                    if (!loading){//为false加载页面 true 显示webView
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.e("tag", "onReceivedTitle: "+s);
                // Android 获取 H5 标题
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the animation and releases the WebView before super. clearCache(true) also deletes
        // disk files, and the field is nulled so the view is not used after destroy.
        if(loadingAnimation!=null){
            loadingAnimation.stop();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, whatever actionType is, so with actionType 1 or
        // any other value outside 0 and 2 pressing back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: "+actionType);
            final JSONObject jsonObject=new JSONObject();
            if(actionType==1){
            }else if(actionType==0){
                jsonObject.put("back","back");
                // evaluateJavascript exists from KITKAT (API 19) and hands the script's return
                // value to the callback as a JSON-encoded string. Older versions run the call
                // through a javascript: URL, which returns no result, and then reload the page.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "onKeyDown:ddddd ");
                            webView.evaluateJavascript("javascript:getAndroidback(1,2)", new ValueCallback() {
                                /**
                                 * 此处为 js 返回的结果
                                 * 返回的为json
                                 * @param o
                                 */
                                @Override
                                public void onReceiveValue(Object o) {
                                    logResult((String) o);
                                }
                                private void logResult(String str){
                                    Log.e("tag", "onReceiveValue: "+ str);
                                }
                            });
                        }
                    });
                }else {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getAndroidback(1,2)");
                            webView.reload();
                        }
                    });

                }
            }else if(actionType==2){
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives calls from page script on a WebView background thread. nativeShare parses the JSON
     * argument into Bridge with Gson, stores its name and type for onKeyDown, then acts on the
     * name: "back" finishes, "error" posts the load-failed panel, "askTeacher" opens
     * MyTeacherActivity, and "onKeyDown" only logs. Any other name just updates the fields. A
     * payload without a name makes the equals checks throw.
     */
    private class WebJsBridge {
        @JavascriptInterface
        public void nativeShare(String args) {
            final com.nortetia.jy.bean.Bridge bridge = new Gson().fromJson(args, Bridge.class);
            actionName =   bridge.getName();
            actionType =  bridge.getType();
            if (actionName.equals("back")){
                //do back
                finish();
            }else if(actionName.equals("error")){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                });
            }else if(actionName.equals("askTeacher")){
                Intent intent=new Intent(DoWrongExActivity.this,MyTeacherActivity.class);
                startActivity(intent);
            }else if(actionName.equals("onKeyDown")){
                Log.e("tag", "nativeShare: "+actionName);
            }
        }
    }
    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity,
     * which is the main thread, so runnables posted from the bridge and from showNetworkError
     * touch views on the UI thread.
     */
    final Handler handler = new Handler();
    /**
     * Bound to both the retry and the back views; the switch only acts on the back view, which
     * finishes the activity.
     */
    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

}
