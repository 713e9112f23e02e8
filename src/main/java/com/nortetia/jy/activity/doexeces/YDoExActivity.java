/*
 * Shows an exercise page in a WebView and feeds it the exercise parameters that come with the
 * launching Intent. initVU reads the extras and stored preferences into fields, works out a
 * version flag, builds a query string with buildExamParams and loads it. When a page finishes, one
 * of four builders, chosen by tag, produces a string that is passed to the page's getDataByAndroid
 * function. The page calls back through the jsInterface bridge, which can close the screen, show
 * the load-failure view or open MyTeacherActivity. The web callbacks and the retry button share
 * pageOk, isRetrying and the error layout to switch between the page, the loading image and the
 * error view.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nortetia.jy.R;
import com.nortetia.jy.activity.my.MyTeacherActivity;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.Bridge;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.LollipopFixedWebView;

public class YDoExActivity extends BaseActivity {
    private WebView currentWebView;

    /**
     * Cleared by the main-frame load error callback and set back to true by retry; onPageFinished
     * only shows the page and pushes data while it is true.
     */
    private boolean pageOk = true;
    /**
     * Set by the retry button and not cleared here, so after the first retry onProgressChanged
     * stops showing the loading image below 100 percent.
     */
    private boolean isRetrying = false;
    /**
     * Sent as the first URL parameter: 0 when the OS major version is 6 or higher, 1 when lower,
     * and left at 0 if the release string is empty.
     */
    private int handSetInfo = 0;
    private String token;
    private int dotype;
    //试题类型 // 试题id
    private int nId,isDo,type,doAt,style,tqId,tag;
    //试卷id
    private int examId;
    private String sType;
    private int isRepair = 0;
    /**
     * When 1, the content extra is parsed and its values replace tq_id, is_do, t_dotype and type
     * from the intent.
     */
    private int continueFlag;
    /**
     * Holds the string from the last builder call; each builder overwrites it and returns it, so a
     * builder that ends in its catch block returns the previous string.
     */
    private String query;
    private String params;
    /**
     * Full load address, kept so the retry button can load it again.
     */
    private String url;
    @BindView(R.id.lfw_do_ex)
    LollipopFixedWebView webView;
    @BindView(R.id.iv_do_ex_dong)
    ImageView dong;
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
    @BindView(R.id.rl_u_do_ex)
    RelativeLayout reWebs;
    @BindView(R.id.fl_do_ex_error)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Filled only from the content extra when continueFlag is 1; the builders send sType, not this
     * value.
     */
    private Object sTypeValue;
    private String bridgeName;
    /**
     * Type from the last bridge message; it is only logged when the back key is pressed.
     */
    private int bridgeType;
    /**
     * Every use is null-checked.
     */
    private AnimationDrawable loadingAnim;
    // 板块
    private String pid;
    private String sid;
    /**
     * Created with the activity on the main thread, so the bridge and showErrorState post view
     * changes through it to run there.
     */
    final Handler handler = new Handler();

    /**
     * Reads the launch parameters, then configures the WebView and installs its page and script
     * callbacks.
     */
    @Override
    protected void initVU() {
        Intent intent = getIntent();
        nId = intent.getIntExtra("n_id", 0); //  N_ID
        tqId = intent.getIntExtra("tq_id", 0); //  TQ_ID
        sType = intent.getStringExtra("s_type"); //  S_TYPE
        isDo = intent.getIntExtra("is_do", 0); //  IS_DO
        dotype = intent.getIntExtra("t_dotype", 0); //  DO_TYPE
        // Exam id and repair flag are read only when the intent's own t_dotype is 4; if content
        // later changes dotype, they are not read again.
        if (dotype == 4) {
            examId = intent.getIntExtra("exam_id", 0); //  exam_id
            isRepair = intent.getIntExtra("is_repair", 0); //  is_repair
        }
        type = intent.getIntExtra("type", 0); //  TYPE
        tag = intent.getIntExtra("tag", 0);
        doAt = intent.getIntExtra("do_at", 0); //  DO_AT
        style = intent.getIntExtra("style", 0); //  STYLE
        intent.getIntExtra("h_type", 0);
        continueFlag = intent.getIntExtra("countinue",0);//  continueFlag
        String content = intent.getStringExtra("content");
        token = PrefsManager.getInstance(this).getString("token");
        int s_id = intent.getIntExtra("s_id", 0);
        // A zero or missing s_id falls back to the stored new_sid; otherwise the number becomes a
        // string. p_id below follows the same rule with new_pid.
        if (s_id == 0) {
            sid = PrefsManager.getInstance(this).getString("new_sid");
        } else {
            sid = s_id + "";
        }

        int p_id = intent.getIntExtra("p_id", 0);
        if (p_id == 0) {
            pid = PrefsManager.getInstance(this).getString("new_pid");
        } else {
            pid = p_id + "";
        }
        // The content JSON must hold these keys as integers, because each cast unboxes the value;
        // s_type is kept as a raw object in sTypeValue.
        if (continueFlag == 1) {
            JSONObject jsonObjectInfo = JSONObject.parseObject(content);
            tqId = (int) jsonObjectInfo.get("tq_id");
            isDo = (int) jsonObjectInfo.get("is_do");
            sTypeValue = jsonObjectInfo.get("s_type");
            dotype = (int) jsonObjectInfo.get("t_dotype");
            type = (int) jsonObjectInfo.get("type");
        }

//判断是否6.0版本
        String release = Build.VERSION.RELEASE;
        if(!TextUtils.isEmpty(release)){
            // Only the major version counts, because every loop pass reads split[0]. For release
            // 5.1.1 the split gives 5, so handSetInfo becomes 1; for 8.0.0 or 10 it becomes 0.
            String[] split = release.split("\\.");
            if(split.length!=0){
                for(int i=0;i<split.length;i++){
                    handSetInfo= Integer.valueOf(split[0]);
                }
            }else{
                handSetInfo= Integer.valueOf(release);
            }
            if(handSetInfo>=6){
                handSetInfo=0;
            }else{
                handSetInfo=1;
            }
        }
        // buildExamParams can also replace tqId with nId, and that value stays in the field for
        // later builders. Example: type 1, nId 7, tqId 3 puts tq_id=7 in the query.
        params = buildExamParams();
        // The query already starts with an ampersand, so it joins straight onto the handSetInfo
        // parameter.
        url = "https://exercise.example/?handSetInfo=" + handSetInfo + params;
        Log.e("doexactivityUrl", "initView: handSetInfo=" + handSetInfo);
        webView.loadUrl(url);
        final WebSettings webSettings = webView.getSettings();


        webSettings.setDomStorageEnabled(true);
        // 20 MB app cache, stored under the app's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);

        String appCacheDir = this.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // 设置是否支持 Javascript
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置支持 Javascript
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        // 重定义 WebviewClient
        webView.setWebViewClient(new WebViewClient() {
            // Keeps the last built argument; if tag is not 1 to 4, it keeps its previous value,
            // which is null on the first load.
            private String jsArgs;

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                currentWebView = view;
                if (pageOk) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                    // tag picks the builder: 1 exam, 2 style, 3 question id, 4 basic.
                    if (tag == 1) {
                        Object o = buildExamParams();
                        jsArgs = o.toString();
                    } else if(tag==2){
                        Object o = buildStyleParams();
                        jsArgs = o.toString();
                    } else if(tag==3){
                        Object o = buildTqParams();
                        jsArgs = o.toString();
                    }else if(tag==4){
                        Object o = buildBasicParams();
                        jsArgs = o.toString();
                    }
                    // 格式化调用js接口
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + JSON.toJSONString(jsArgs) + ")", null);
                    } else {
                        webView.loadUrl("javascript:getDataByAndroid(" + JSON.toJSONString(jsArgs) + ")");
                        webView.reload();
                    }
                } else {
                    // On a failed load only the loading image is cleared here; the error view
                    // comes from showErrorState or the bridge.
                    if (loadingAnim != null) {
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            // Only this overload clears pageOk. The newer overload's default implementation
            // forwards main-frame errors here, so errors in sub-resources leave pageOk unchanged.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageOk = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: "+error );
            }

            // A URL containing both substrings gets an empty response with no MIME type, encoding
            // or body, so it is blocked; all other requests load normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("tag", "shouldInterceptRequest: "+url );
                if(url.contains("meituan")&&url.contains("ele")){
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Every navigation is loaded in this same WebView, and returning true stops the system
            // from handling it elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.e("tag", "shouldOverrideUrlLoading: " );
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Alerts are confirmed at once with no dialog. Confirm and prompt below are cancelled,
            // so the page gets false and null.
            @Override
            public boolean onJsAlert(final WebView view, String url, final String message, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                result.confirm();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the page is shown, and showErrorState then hides it again if
                // there is no network.
                if (newProgress == 100) {
                    if (loadingAnim != null) {
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showErrorState();
                } else {
                    // The loading image is shown below 100 percent only before the first retry.
                    if (!isRetrying) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }
        });
    }
    /**
     * Returns the query string that is also appended to the initial URL. It uses exam keys when
     * t_dotype is 4 and question keys otherwise. The query names the repair flag show_err, while
     * the JSON object uses is_repair.
     */
    public String buildExamParams() {
        JSONObject jsonObjectInfo = new JSONObject();
        try {
            jsonObjectInfo.put("t_dotype", dotype);
            jsonObjectInfo.put("is_do", isDo);
            jsonObjectInfo.put("type_id", type);
            jsonObjectInfo.put("do_at", doAt);
            jsonObjectInfo.put("pid", pid);
            jsonObjectInfo.put("sid", sid);
            if (dotype == 4) {
                jsonObjectInfo.put("exam_id", examId);
                jsonObjectInfo.put("is_repair", isRepair);
            } else {
                jsonObjectInfo.put("tq_id", tqId);
                jsonObjectInfo.put("n_id", nId);
            }
            jsonObjectInfo.put("token", token);
            // Runs after tq_id has gone into the JSON object but before the query is built, so
            // only the query and later calls see nId.
            if (type != 2 && nId != 0) {
                tqId = nId;
            }
            if (dotype == 4) {
                jsonObjectInfo.put("s_type", sType);
                query = "&t_dotype=" + dotype + "&type_id=" + type + "&exam_id=" + examId + "&s_type=" +
                        sType + "&show_err=" + isRepair + "&pid=" + pid + "&sid=" + sid + "&token=" + token;

            } else {
                jsonObjectInfo.put("s_type", sType);
                query = "&t_dotype=" + dotype + "&is_do=" + isDo + "&type_id=" + type + "&tq_id=" + tqId +
                        "&s_type=" + sType + "&do_at=" + doAt + "&pid=" + pid + "&sid=" + sid + "&token=" + token;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Query for style mode: it sends type, n_id and style where buildExamParams sends type_id and
     * tq_id.
     */
    public String buildStyleParams() {
        JSONObject jsonObjectInfo = new JSONObject();
        try {
            jsonObjectInfo.put("t_dotype", dotype);
            jsonObjectInfo.put("is_do", isDo);

            jsonObjectInfo.put("type", type);
            jsonObjectInfo.put("n_id", nId);
            jsonObjectInfo.put("s_type", sType);
            jsonObjectInfo.put("do_at", doAt);
            jsonObjectInfo.put("style", style);

            jsonObjectInfo.put("pid",pid);
            jsonObjectInfo.put("sid",sid);
            jsonObjectInfo.put("token", token);


            query = "&t_dotype=" + dotype + "&is_do=" + isDo + "&type=" + type + "&n_id=" + nId +
                    "&s_type=" + sType + "&do_at=" + doAt + "&style=" + style+"&pid="+pid+"&sid="+sid + "&token=" + token;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }
    /**
     * Like buildStyleParams but keyed by tq_id with no s_type or n_id; tqId may already hold nId
     * from buildExamParams.
     */
    public String buildTqParams() {
        JSONObject jsonObjectInfo = new JSONObject();
        try {
            jsonObjectInfo.put("t_dotype", dotype);
            jsonObjectInfo.put("is_do", isDo);

            jsonObjectInfo.put("type", type);
            jsonObjectInfo.put("tq_id", tqId);
            jsonObjectInfo.put("do_at", doAt);
            jsonObjectInfo.put("style", style);

            jsonObjectInfo.put("pid",pid);
            jsonObjectInfo.put("sid",sid);
            jsonObjectInfo.put("token", token);

            query = "&t_dotype=" + dotype + "&is_do=" + isDo + "&type=" + type +
                    "&tq_id=" + tqId + "&do_at=" + doAt +
                    "&style=" + style+"&pid="+pid+"&sid="+sid+"&token=" + token;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Smallest set: do type, status, type, do_at, section ids and token.
     */
    public String buildBasicParams() {
        JSONObject jsonObjectInfo = new JSONObject();
        try {
            jsonObjectInfo.put("t_dotype", dotype);
            jsonObjectInfo.put("is_do", isDo);

            jsonObjectInfo.put("type", type);
            jsonObjectInfo.put("do_at", doAt);


            jsonObjectInfo.put("pid",pid);
            jsonObjectInfo.put("sid",sid);
            jsonObjectInfo.put("token", token);

            query = "&t_dotype=" + dotype + "&is_do=" + isDo + "&type=" + type +
                    "&do_at=" + doAt+"&pid="+pid+"&sid="+sid+"&token=" + token;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * WebView calls these methods on a background thread, not the main thread, which is why the
     * error branch posts its view changes through handler.
     */
    private class JsBridge {
        @JavascriptInterface
        public void nativeShare(String info) {
            // info is a JSON object read into Bridge; its name picks the action and its type is
            // kept in bridgeType.
            Bridge bridge = new Gson().fromJson(info, Bridge.class);
            bridgeName = bridge.getName();
            bridgeType = bridge.getType();
            if (bridgeName.equals("back")) {
                finish();
            } else if (bridgeName.equals("error")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (bridgeName.equals("askTeacher")) {
                Intent intent = new Intent(YDoExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (bridgeName.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: " + bridgeName);
            }
        }
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:

                // Setting pageOk back to true lets the next onPageFinished show the page and send
                // the data again. The WebView itself stays hidden until that callback or the 100
                // percent progress callback makes it visible.
                if (webView != null) {
                    isRetrying = true;
                    pageOk = true;
                    errorLayout.setVisibility(View.GONE);

                    webView.loadUrl(url);
                    webView.reload();
                    if (loadingAnim != null) {
                        loadingAnim.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
    /**
     * 网络不可用时显示错误页
     */
    public void showErrorState() {
        // Acts only when there is no network; with a connection it changes nothing, and a failed
        // data load is then shown only through the bridge's error message.
        final boolean isConnected = NetworkUtil.isNetworkAvailable(this);
        if(!isConnected){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!isConnected) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    protected void initDU() {
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_do_ex;
    }


    @Override
    protected void onDestroy() {
        // 退出时停止动画资源的播放
        if (loadingAnim != null) {
            loadingAnim.stop();
        }

        // clearCache(true) also removes disk files before the WebView is destroyed; nulling the
        // field makes the retry handler's null check skip a late click.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the hardware key never closes the screen; leaving goes
        // through im_back or the page's back message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: " + bridgeType);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
