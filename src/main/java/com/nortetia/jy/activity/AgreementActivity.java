/*
 * Shows an agreement page in a WebView and answers the page's scripts. initDU reads the agreement
 * id, type and course id from the launching intent and the token from stored preferences, then
 * calls loadWebView. loadWebView configures the WebView, builds the page address from those fields
 * and loads it. It also registers this activity as the "javatojs" script bridge, so the page can
 * call getData and receive dataList as JSON. On close, finish empties the window's view tree and
 * onDestroy clears the WebView's cache and destroys it.
 */
package com.nortetia.jy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.bean.course.YAgreementBean;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.view.LollipopFixedWebView;

import java.util.List;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    /**
     * Sent to the page as JSON by getData.
     */
    private List<YAgreementBean.DataBean> dataList;

    /**
     * Picks the page: 1 loads index.html and any other value loads Hindex.html. If the extra is
     * missing it defaults to 0, which gives Hindex.html.
     */
    private int agreeType;
    private int agreeId;
    private String url;
    private String token;
    private int courseId;

    /**
     * Needs agreeId, agreeType, courseId and token to be set first, because they are copied into
     * the URL when this method runs. initDU sets them just before calling it.
     */
    public void loadWebView() {

        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);//设置缓冲大小，我设的是20M

        // The page's application cache is kept in this app's own cache directory.
        String appCachePath = getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);

        // With a wide viewport and overview mode, the page is first shown zoomed out to fit the
        // screen width. Built-in controls let the user zoom in from there.
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        // 设置WebView是否支持多点触摸
        webview.getSettings().setSupportZoom(true);

        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);

        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        boolean openWindows = settings.getJavaScriptCanOpenWindowsAutomatically();

        // For example, agreeId 5, type 1 and course 3 give
        // index.html?agr_id=5&type=1&token=<token>&c_id=3.
        if(agreeType==1){
            url="https://lessons.example/xieyiH5/index.html?agr_id="+agreeId+"&type="+agreeType+"&token="+token+"&c_id="+courseId;

        }else {
            url="https://lessons.example/xieyiH5/Hindex.html?agr_id="+agreeId+"&type="+agreeType+"&token="+token+"&c_id="+courseId;
        }

        // the URL carries the token, so it is not logged whole
        Log.e("tag","setWebViews: agr_id="+agreeId+"&type="+agreeType+"&c_id="+courseId);

        webview.loadUrl(url);
        // Page scripts reach getData through the window object named javatojs.
        webview.addJavascriptInterface(AgreementActivity.this,"javatojs");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag","onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag","onReceivedError: "+error.getDescription());

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Loading the address in this same view and returning true keeps every link the page
            // follows inside this WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tag","shouldOverrideUrlLoading: "+url);
                view.loadUrl(url);
                return true;
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Log.e("tag","onReceiveValuessss: "+message.toString());
                result.confirm();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag","onReceiveValuessssnnnnnnn: "+message.toString());
                result.cancel();

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag","onReceiveValuessssnnnnnnndddd: "+message.toString());
                result.cancel();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag","onReceivedTitle: "+title);

            }
        });

    }

    @Override
    public void finish() {
        // Removing all views from the decor view detaches the WebView from the window before the
        // activity closes.
        Log.e("TAG", "finish: hahahahaha+0=1111111111" );
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initDU() {
        Intent intent = getIntent();
        // Each of these extras is 0 when the launching intent does not carry it.
        agreeId = intent.getIntExtra("agreeId", 0);
        agreeType = intent.getIntExtra("agree_type", 0);
        courseId = intent.getIntExtra("cId", 0);

        // Read from preferences under the key "token" and placed in the page URL.
        token = PrefsManager.getInstance(this).getString("token");

        loadWebView();
    }

    @JavascriptInterface
    public String getData(int id) {

        String toJson = new Gson().toJson(dataList);
        Log.e("tag","getData: "+toJson);

        return toJson;


    }
    @Override
    protected void initVU() {

        // Empties the toolbar title.
        toolbarTitle.setText("");
    }

    @Override
    protected void onDestroy() {
        // Setting the field to null afterwards stops later code from touching a destroyed WebView.
        // The null check covers the case where the view was never bound.
        if (webview != null) {
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
