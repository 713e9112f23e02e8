/*
 * Hosts a contract-signing and real-name verification web flow in a WebView, and answers the
 * page's camera, file and video requests. onCreate sets up the WebView, then handleIntentUrl picks
 * the start page from a deep link or an extra. Every navigation goes through handleUrlOverride,
 * which keeps web links inside the view and turns the callback scheme URLs into a toast and
 * finish(). Camera access runs requestCameraVerify, then onRequestPermissionsResult, or the
 * settings screen and then onActivityResult, which re-runs the check. The pending WebView
 * callbacks fileCallbackArray and fileCallback are each answered once and then cleared.
 */
package com.nortetia.jy.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.nortetia.jy.R;
import com.nortetia.jy.util.LogUtil;
import com.nortetia.jy.util.helper.H5Coordinator;
import com.nortetia.jy.util.ToastUtil;
import com.nortetia.jy.view.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SigningH5Activity extends ComponentActivity {
    /**
     * Request codes shared by permission requests and startActivityForResult. Code 12 marks camera
     * checks started by a page's permission prompt, and 11 marks checks that start face
     * verification directly.
     */
    int requestCodeCameraRecord = 12;
    int requestCodeCamera = 11;
    /**
     * Code 0 is also used for the camera request in onShowFileChooser. onRequestPermissionsResult
     * has no branch for it, so those results only cancel pending file callbacks.
     */
    int requestCodeStorage = 0;
    int requestCodeFileChooser = 10000;
    int requestCodeVideoCapture = 2002;
    WebView webView;
    /**
     * handleUrlOverride matches these callback URLs by prefix, so any query string after them is
     * still recognised.
     */
    String realNameBackUrl="esign://zxjy/realBack";//配置的认证回跳地址
    String signBackUrl="esign://zxjy/signBack";//配置的签署回跳地址
    /**
     * Created in initWebView. requestCameraVerify and the permission results call into it, so
     * initWebView must run before any permission flow.
     */
    WebChromeHandler chromeHandler = null;
    /**
     * Single-URI file callback. It is answered with null on cancel and handed to
     * startLegacyVerify.
     */
    ValueCallback<Uri> fileCallback = null;
    /**
     * Set by onShowFileChooser and openVideoCapture. It is answered and nulled by
     * handleFileChooserResult, the video-capture result or cancelFileCallbacks.
     */
    ValueCallback<Uri []> fileCallbackArray = null;
    /**
     * Kept so that the dialog buttons and onDestroy can dismiss it.
     */
    private Dialog permissionDialog = null;
    String lastUrl;

    /**
     * On API 23 and above this asks for the runtime grant. Below 23 it asks the package manager
     * for the install-time grant. The initial -1 is overwritten in both branches, so the result is
     * always PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    private int checkSdkPermission(String permission) {
        int permissionCheck = -1;
        if (Build.VERSION.SDK_INT >= 23) {
            permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            LogUtil.log("checkSdkPermission >=23 =" + permissionCheck + " permissionpermission");
        } else {
            permissionCheck = getPackageManager().checkPermission(permission, getPackageName());
            LogUtil.log("checkSdkPermission <23 =" + permissionCheck + " permission=" + permission);
        }
        return permissionCheck;
    }

    /**
     * A data URI means a deep-link return and takes priority over the "url" extra. An empty
     * realnameUrl or an empty extra loads nothing. It runs from onCreate and from onNewIntent
     * after setIntent.
     */
    private void handleIntentUrl() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String auth = uri.getQueryParameter("realnameUrl");
            LogUtil.log(auth);
            if (!TextUtils.isEmpty(auth)) {
                // The "http" prefix already matches "https" values, so the second test never
                // changes the result.
                if (auth.startsWith("http") || auth.startsWith("https")) {
                    try {
                        webView.loadUrl(URLDecoder.decode(auth, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any non-web value is taken as verification finished: the user is told to
                    // query the result and the screen closes.
                    ToastUtil.showToast(this, "认证完成请调用接口查询结果");
                    finish();
                }
            }
        } else {
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                LogUtil.log(url);
                // An alipays link is opened by an external app and the method returns. If
                // launching throws, control falls through and the link is loaded in the WebView.
                if (url.startsWith("alipays")){
                    Intent intent2=null;
                    try {
                        intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent2);
                        return;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                lastUrl=url;
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Remembers the mode passed to the last requestCameraVerify. A flow resumed after a permission
     * grant or a settings return then starts the same verification.
     */
    boolean oldVerifyMode = false;

    private void showPermissionDialog(int type) {
        showSettingsDialog(type);
    }

    /**
     * A non-OK result or null data passes null, which the WebView treats as a cancelled choice.
     * ClipData items fill the array, but a non-null data string replaces it with a single URI. For
     * example, two clip items and no data string give a 2-element array. The callback is always
     * cleared afterwards.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (fileCallbackArray == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        fileCallbackArray.onReceiveValue(results);
        fileCallbackArray = null;
    }

    /**
     * fromWebPermission picks both the request code (12 or 11) and what happens once access is
     * granted: grant the page's pending request, or start face verification. On API 23 and above
     * the system prompt answers in onRequestPermissionsResult. Below 23 nothing can be requested
     * at runtime, so the settings dialog is shown with the code, and onActivityResult re-runs this
     * method on return.
     */
    private void requestCameraVerify(boolean fromWebPermission, boolean oldVerifyMode) {
        this.oldVerifyMode = oldVerifyMode;
        int permissionCheck = checkSdkPermission(Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            LogUtil.log("checkSelfPermission false");
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permissionNeed;
                permissionNeed = new String[]{
                        Manifest.permission.CAMERA,
                };
                int code = requestCodeCamera;
                // Both rationale branches choose the same code, so the rationale only affects
                // logging here.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    LogUtil.log("shouldShowRequestPermissionRationale true");
                    if (!fromWebPermission)
                        code = requestCodeCamera;
                    else
                        code = requestCodeCameraRecord;

                } else {
                    LogUtil.log("shouldShowRequestPermissionRationale false");
                    if ( !fromWebPermission)
                        code =  requestCodeCamera;
                    else
                        code = requestCodeCameraRecord;
                }
                ActivityCompat.requestPermissions(this, permissionNeed, code);
            } else {
                int permissionCode = this.requestCodeCamera;
                if (fromWebPermission) {
                    permissionCode = requestCodeCameraRecord;
                }
                showPermissionDialog(permissionCode);
            }
        } else {
            LogUtil.log("checkSelfPermission true");
            if (fromWebPermission) {
                chromeHandler.grantPermissionRequest();
            } else
                chromeHandler.startFaceVerify(oldVerifyMode);
        }
    }

    /**
     * Returning true tells the WebView that this method handled the URL. Web links are reloaded
     * into the same view, callback URLs are consumed, alipays links go to an external app, and
     * other schemes return false.
     */
    private boolean handleUrlOverride(WebView view, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        LogUtil.log("要加载的地址:"+uri.getScheme()+" "+url+" ");
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            view.loadUrl(url);
            return true;
        } else {
            //执行相关操作
            if(url.startsWith(realNameBackUrl)){//认证成功
                // A missing status defaults to false. On false the URL is still consumed but the
                // screen stays open.
                boolean success=uri.getBooleanQueryParameter("status",false);
                if(success){
                    ToastUtil.showToast(SigningH5Activity.this,"认证成功");
                    finish();
                }
                return true;
            }else if(url.startsWith(signBackUrl)){//签署完成回跳
                if (url.contains("signResult"))
                {
                    boolean isSignSuccess = uri.getBooleanQueryParameter("signResult",false);
                    ToastUtil.showToast(SigningH5Activity.this,"签署结果：  signResult = "+isSignSuccess);
                }
                else if (url.contains("tsignCode")){
                    String tsignCode = uri.getQueryParameter("tsignCode");
                    // This needs a tsignCode value, because equals is called on the result of
                    // getQueryParameter.
                    String result = tsignCode.equals("0")?"签署成功":"签署失败";
                    ToastUtil.showToast(SigningH5Activity.this,"签署结果： "+result);
                }
                finish();
                return true;
            }else if (uri.getScheme().equals("alipays")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }catch (Exception e){
                    // Returning false when no app can take the link lets the WebView handle it
                    // instead.
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * The coordinator configures the WebView first. Both shouldOverrideUrlLoading overloads route
     * to handleUrlOverride, so older and newer API levels behave the same. The other overrides
     * only defer to the default behaviour.
     */
    private void initWebView() {
        H5Coordinator.getInstance().setupWebView(webView, this);
        webView.setWebViewClient(new WebViewClient(){
            // 不重写就是跳系统默认
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url=request.getUrl().toString();
                return handleUrlOverride(view,url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlOverride(view,url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        chromeHandler = new WebChromeHandler(this);

        webView.setWebChromeClient(chromeHandler);

    }

    /**
     * The camera request code is reused, so returning from settings re-runs requestCameraVerify in
     * onActivityResult. If no settings screen resolves, it returns without opening anything.
     */
    private void openAppSettings(int requestCode)
    {
        Uri packageURI = Uri.fromParts("package",getApplicationContext().getPackageName(), null);
        Intent permissionsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        if (getPackageManager().resolveActivity(permissionsIntent, 0) == null)
            return;
        startActivityForResult(permissionsIntent, requestCode);
    }

    /**
     * Answers any pending callback with null so the page sees a cancelled choice, then clears it
     * so it is never called twice.
     */
    private void cancelFileCallbacks()
    {
        if (fileCallback != null || fileCallbackArray != null)
        {
            if (fileCallback != null)
            {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            if (fileCallbackArray != null)
            {
                fileCallbackArray.onReceiveValue(null);
                fileCallbackArray = null;
            }

            if (fileCallbackArray != null)
            {
                fileCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, null));
                fileCallbackArray = null;
            }
            else if (fileCallback != null)
            {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }
    /**
     * The dialog is not cancellable, so the user must choose a button. OK opens the app settings
     * with the same request code. Cancel resets the coordinator's state so the flow can be started
     * again.
     */
    private void showSettingsDialog(final int requestCode)
    {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("权限申请提示")
                .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        permissionDialog =  null;
                        openAppSettings(requestCode);
                    }
                }
                )
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        permissionDialog = null;
                        H5Coordinator.getInstance().resetState();
                    }
                }
                )
                .setCancelable(false)
                .show();
    }
    /**
     * Tells the user the button becomes usable again after a delay, then resets the coordinator
     * state.
     */
    private void onPermissionDenied() {
        ToastUtil.showToast(SigningH5Activity.this, "用户拒绝了权限,5秒后按钮可再点击");

        H5Coordinator.getInstance().resetState();

    }
    /**
     * web interface
     */
    class WebChromeHandler extends WebChromeClient {
        /**
         * Held from onPermissionRequest until camera access is granted and grantPermissionRequest
         * runs.
         */
        private PermissionRequest pendingRequest = null;
        private SigningH5Activity activity;
        private WebView webView = null;
        private String pendingRequestUrl = null;
        private FileChooserParams fileChooserParams = null;

        public WebChromeHandler(SigningH5Activity thisActivity)
        {
            activity = thisActivity;
        }

        /**
         * With storage access, this opens a system chooser for any openable file type, and the
         * result arrives under code 10000. Without it, storage is requested with code 0. That
         * result only cancels the pending callback, so the page has to ask again.
         */
        private void openFileChooser(Context context)
        {

            int checkPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                if (i.resolveActivity(context.getPackageManager()) != null)
                    activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), requestCodeFileChooser);
            } else {
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCodeStorage);
                }
            }
        }

        /**
         * Stores the callback and launches a video recording; EXTRA_VIDEO_QUALITY 1 asks for high
         * quality. The result arrives under code 2002. If launching throws, the callback stays
         * pending until cancelFileCallbacks answers it.
         */
        private void openVideoCapture(ValueCallback<Uri[]> filePathCallback)
        {
            fileCallbackArray = filePathCallback;
            try {
                Intent intent = new Intent (MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                SigningH5Activity.this.startActivityForResult(intent, requestCodeVideoCapture);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Above API 21 this grants every resource the page asked for. With no pending request, it
         * navigates the chooser's view back when it has history.
         */
        public void grantPermissionRequest() {
            LogUtil.log("enterTrtcFaceVerify");
            if (android.os.Build.VERSION.SDK_INT > 21) {
                if (pendingRequest != null && pendingRequest.getOrigin() != null) {
                    pendingRequest.grant(pendingRequest.getResources());
                    pendingRequest.getOrigin();
                } else if (pendingRequest == null &&  webView.canGoBack()) {
                    webView.goBack();
                }
            }
        }
        /**
         * Uses the legacy path with the single callback, or the video path with the array callback
         * and chooser params. It returns true only when the coordinator takes over.
         */
        public boolean startFaceVerify(boolean oldVerifyMode) {
            LogUtil.log("enterOldFaceVerify");
            if (oldVerifyMode) {
                if (H5Coordinator.getInstance().startLegacyVerify(fileCallback, pendingRequestUrl, activity))
                    return true;
            } else {
                if (H5Coordinator.getInstance().startVideoVerify(webView,  fileCallbackArray, activity, fileChooserParams))
                    return true;
            }
            LogUtil.log("合作方如果其他的h5页面处理，则再次补充其他页面逻辑");
            return false;
        }
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view,url,message,defaultValue,result);
        }

        /**
         * Confirms every JavaScript confirm() without showing a dialog, so the page always gets
         * true.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            result.confirm();
            return true;
        }

        //保存请求
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            LogUtil.log("onPermissionRequest 发起腾讯h5刷脸的相机授权");
            pendingRequest = request;

            activity.requestCameraVerify(true, false);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            webView = view;
            fileCallbackArray = filePathCallback;
            this.fileChooserParams = fileChooserParams;
            boolean isVideoParam = false;
            for (int i=0;i<fileChooserParams.getAcceptTypes().length;i++)
            {
                if (fileChooserParams.getAcceptTypes()[i].contains("video")){
                    isVideoParam = true;
                }
            }
            if (isVideoParam)
            {
                H5Coordinator.getInstance().setVideoCallback(filePathCallback);
                // The coordinator is tried first. Only if it declines does the fallback record
                // with the camera, or request camera access.
                if (H5Coordinator.getInstance().startVideoVerify(view, fileCallbackArray, activity, fileChooserParams))
                {
                    return true;
                }
                int checkPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    openVideoCapture(filePathCallback);
                } else {
                    if (activity != null) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCodeStorage);
                    }
                }
                return true;
            }
            openFileChooser(view.getContext());
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("onActivityResult --------$requestCode");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != requestCodeCameraRecord && requestCode != requestCodeCamera
                && (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)) {
            cancelFileCallbacks();
            return;
        }

        // The coordinator's own requests go to it first. If it reports the result handled,
        // processing stops here.
        if (requestCode == H5Coordinator.REQUEST_VIDEO)
        {
            if (H5Coordinator.getInstance().handleActivityResult(requestCode, resultCode, data))
                return;

        }

        if (requestCode == requestCodeCameraRecord) {
            requestCameraVerify(true, oldVerifyMode);

        } else if (requestCode == requestCodeCamera) {
            requestCameraVerify(false, oldVerifyMode);

        } else if (requestCode == requestCodeFileChooser) {
            if (fileCallback == null && fileCallbackArray == null) {
                return;
            }
            // Because of the gate above, this branch only runs with RESULT_OK and non-null data.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (fileCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }else if (requestCode == requestCodeVideoCapture){
            if (data.getData() != null) {
                Uri[] results = new Uri[]{data.getData()};
                fileCallbackArray.onReceiveValue(results);
                fileCallbackArray = null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing_contract);
        webView = findViewById(R.id.wv_signing_contract);
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_titles);
        tvTitle.setText("合同签署");
        RelativeLayout im_back = (RelativeLayout) findViewById(R.id.im_back);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .fullScreen(false)
                .addTag("PicAndColor")
                .init();
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        initWebView();
        handleIntentUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
        if (permissionDialog != null)
        {
            if (permissionDialog.isShowing())
                permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentUrl();

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        cancelFileCallbacks();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodeCameraRecord) {
            if (grantResults.length <=0){
                return;
            }
            int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                LogUtil.log("onRequestPermissionsResult grant");
                LogUtil.log(chromeHandler.toString());
                chromeHandler.grantPermissionRequest();
            } else if (grantResult == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                LogUtil.log("onRequestPermissionsResult deny");
                showPermissionDialog(requestCodeCameraRecord);
            } else {
                LogUtil.log("拒绝权限并且之前没有点击不再提醒");
                onPermissionDenied();
            }
        } else if (requestCode == requestCodeCamera) {
            if (grantResults.length <=0){
                return;
            }
            int grantResult = grantResults[0];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                LogUtil.log("PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                chromeHandler.startFaceVerify(oldVerifyMode);

            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ToastUtil.showToast(this, "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行");
                    showPermissionDialog(requestCodeCamera);
                } else {
                    LogUtil.log("onRequestPermissionsResult  camera deny");
                    onPermissionDenied();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Confirming finishes the activity, and cancelling only closes the dialog.
     */
    private void confirmExit() {
        ConfirmDialog confirmDialog = new ConfirmDialog(
                SigningH5Activity.this,"确认退出合同签署吗？",
                "取消","确认"
        );
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                SigningH5Activity.this.finish();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();

    }
    @Override
    protected void onStop() {
        super.onStop();
        webView.stopLoading();
    }
}
