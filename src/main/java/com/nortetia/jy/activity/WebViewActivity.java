/*
 * Hosts a WebView whose content and behaviour are chosen by the int "type" extra of the launching
 * intent. Types 1 and 2 load the given url with a JavaScript bridge, a file chooser and
 * title-specific results, type 3 loads the url with no title, and any other value loads a fixed
 * privacy page. When a page asks for a file, ChromeFileChooser stores the WebView callback in
 * uploadMessageArray and starts either video capture (request 120) or a gallery-plus-camera
 * chooser (chooserRequestCode). onActivityResult dispatches on the request code to a handler that
 * delivers URIs to the stored callback and then clears it. The page or the toolbar back button
 * ends the screen with result code 3001 or 3004.
 */
package com.nortetia.jy.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.nortetia.jy.R;
import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.fragment.course.YCourseFragment;
import com.nortetia.jy.fragment.live.YLiveFragment;
import com.nortetia.jy.util.FileShareHelper;
import com.nortetia.jy.view.LollipopFixedWebView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    /**
     * 1 = real-name verification, 2 = agreement signing, 3 = plain url; 0 (the default when the
     * extra is missing) and anything else show the privacy page.
     */
    private int type;
    @BindView(R.id.pdfview)
    PDFView pdfview;
    private Intent launchIntent;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser; each result handler passes it a value exactly once per
     * launch and then nulls it, so a later chooser request starts from a clean state.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private Uri cameraImageUri;        //拍摄或拍照的媒体文件
    /**
     * Set by ChromeFileChooser from the accept types and read right after to pick video capture or
     * the image chooser.
     */
    private boolean isVideoChooser = false;
    /**
     * Must differ from 100 and 120 so onActivityResult can tell the combined image chooser apart
     * from the other requests.
     */
    private int chooserRequestCode = 1234;
    private ValueCallback<Uri> uploadMessageSingle;

    // 启动相册选择，并附带拍照选项
    private void launchImageCapture() {
        // Photos go to the Pictures folder inside the app-specific external files directory.
        String imgPhotoDir = getExternalFilesDir("") + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        // The file name is built from the current time, e.g. a pattern like
        // IMG_yyyyMMdd_hhmmss.jpg.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File imageFile = new File(imgPhotoDir + fileName);
        // Creates the Pictures folder if absent, so the camera app has a directory to write into.
        imageFile.getParentFile().mkdirs();
        cameraImageUri = Uri.fromFile(imageFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera app writes through the app's file provider; from Android 7 a file:// URI may not leave the app
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileShareHelper.getFileUri(this, imageFile));
        // Lets the camera app write to the shared URI it receives.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent iContent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        String imgChooser = "Image Chooser";
        Intent chooserIntent = Intent.createChooser(iContent, imgChooser);
        // The chooser shows gallery pick apps plus the camera intent as an extra option; whichever
        // the user picks returns under chooserRequestCode.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        startActivityForResult(chooserIntent, chooserRequestCode);
    }

    /**
     * Reached only from the request-100 branch of onActivityResult. A null intent on RESULT_OK
     * means the camera wrote to cameraImageUri; a ClipData multi-selection fills one slot per
     * item, but a non-null data string then replaces it with that single URI. On cancel the
     * callback receives null.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results;
        if (requestCode == 100) {
            if (null == uploadMessageArray) {
                return;
            }
            results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    results = new Uri[]{cameraImageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    /**
     * A null intent on success means the photo came from the camera, so the saved cameraImageUri
     * is delivered; otherwise the picked URI, or null if none came back. The callback is cleared
     * afterwards.
     */
    private void handleSingleChooserResult(int resultCode, Intent intent) {
        Log.e("ZhaoK", "返回调用方法--chooseBelow");
        if (RESULT_OK == resultCode) {
            // Runs for every successful result, including gallery picks, not only camera shots.
            scanMediaFile();//刷新图库
            if (intent == null) {
                Log.e("ZhaoK", "自定义结果：" + cameraImageUri.toString());
                uploadMessageSingle.onReceiveValue(cameraImageUri);
            } else {
                Uri results = intent.getData();
                if (results != null) {
                    Log.e("ZhaoK", "系统返回URI：" + results.toString());
                    uploadMessageSingle.onReceiveValue(results);
                } else {
                    uploadMessageSingle.onReceiveValue(null);
                }
            }
        } else {
            uploadMessageSingle.onReceiveValue(null);
        }
        uploadMessageSingle = null;
    }

    /**
     * Records a high-quality video of at most 15 seconds; the result comes back under request 120.
     */
    private void launchVideoCapture() {
        Intent iTakeVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //限制视频的质量，0 为最低质量，1 为最高质量
        iTakeVideo.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //限制拍摄的视频时间,单位为秒数
        final int VIDEO_MAX_DURATION = 15;
        iTakeVideo.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_MAX_DURATION);
        startActivityForResult(iTakeVideo, 120);
    }

    public class ChromeFileChooser extends WebChromeClient {
        public ChromeFileChooser() {
        }

        /**
         * Returning true tells the WebView the app will deliver the result itself through
         * filePathCallback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            Log.d("tag", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");

            String[] acceptType = fileChooserParams.getAcceptTypes();
            for (int i = 0; i < acceptType.length; i++) {
                //accept="video/*" 启动摄像
                if (acceptType[i].contains("image")) {
                    isVideoChooser = false;
                } else {
                    isVideoChooser = true;
                }
            }

            uploadMessageArray = filePathCallback;

            if (isVideoChooser) {
                launchVideoCapture();
            } else {
                launchImageCapture();
            }
            return true;
        }
    }

    /**
     * Asks the media scanner to index the photo file so it shows up in the gallery.
     */
    private void scanMediaFile() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(cameraImageUri);
        sendBroadcast(scanIntent);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initDU() {
        // Reads the "url" and "type" extras; a missing type gives 0 and so the privacy page.
        launchIntent = getIntent();
        String url = launchIntent.getStringExtra("url");
        type = launchIntent.getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for every type, not just 1 and 2.
        webSettings.setJavaScriptEnabled(true);
        if (type == 1 || type == 2) {
            webView.loadUrl(url);
            if (type == 1) {
                toolbarTitle.setText("实名认证");
            } else {
                toolbarTitle.setText("协议签署");
            }
            // Serves cached pages when available, even if stale, before going to the network.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            // File URLs may not read other file URLs or other origins, though file access itself
            // stays on.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            //support zoom
            webSettings.setSupportZoom(true);

            webView.setWebChromeClient(new ChromeFileChooser());
            // Page scripts reach JsBridge as window.android, e.g. android.get("1").
            webView.addJavascriptInterface(new JsBridge(), "android");

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.e("tag", "onPageStarted: " + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.e("tag", "onPageFinished: " + url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.e("tag", "onReceivedError: " + error.getDescription());
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                // Every link opens in this same WebView instead of an external browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("tag", "shouldOverrideUrlLoading: " + url);
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                    super.onReceivedClientCertRequest(view, request);
                    Log.e("tag", "onReceivedClientCertRequest: ");
                }
            });
        } else if (type == 3) {
            // Type 3 gets no chrome client, bridge or custom WebViewClient, so file inputs and
            // android.get are not handled here.
            toolbarTitle.setText("");
            webView.loadUrl(url);
        } else {
            toolbarTitle.setText("示例应用隐私政策");
            webView.loadUrl("http://app.example/privacy/CN.privacypolicy.html");
        }

    }

    class JsBridge {
        @JavascriptInterface
        //与WEB交互
        public void get(String val) {
            // Integer.valueOf throws NumberFormatException for non-numeric input such as "" or
            // "ok". JavascriptInterface methods run on a WebView background thread, not the UI
            // thread.
            int results = Integer.valueOf(val);
            // Only "1" ends the screen: type 1 returns 3001 with results=1, type 2 returns 3004
            // with results=2, and other types just finish. The launching intent is reused as the
            // result data.
            if (results == 1) {
                if (type == 1) {
                    Intent intent = getIntent();
                    intent.putExtra("results", 1);
                    WebViewActivity.this.setResult(3001, intent);
                } else if (type == 2) {
                    Intent intent = getIntent();
                    intent.putExtra("results", 2);
                    WebViewActivity.this.setResult(3004, intent);
                }
                finish();
            }
            Log.e("tag", "get: 打印" + val);
        }
    }

    @Override
    protected void initVU() {
        // Default title; initDU sets its own title for each type.
        toolbarTitle.setText("示例应用隐私政策");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            // Nothing to deliver if neither callback is waiting.
            if (uploadMessage == null && uploadMessageArray == null) return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadMessage == null) return;
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else if (requestCode == 120) {
            if (uploadMessage == null && uploadMessageArray == null) {
                return;
            }
            // result is null when the user cancelled or the camera returned no data.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                // On success the array holds the returned URI, which may be null; on cancel an
                // empty array is passed rather than null.
                if (resultCode == RESULT_OK) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                }
                uploadMessageArray = null;
                return;
            } else {
                if (uploadMessage == null) return;
                if (resultCode != RESULT_OK) {
                    result = Uri.EMPTY;
                }
                uploadMessage.onReceiveValue(result);
            }
            uploadMessage = null;
        } else if (requestCode == chooserRequestCode) {
            // The single-URI callback takes priority; the array callback set by ChromeFileChooser
            // is used only when no single one is waiting.
            if (null != uploadMessageSingle) {
                handleSingleChooserResult(resultCode, intent);
            } else if (null != uploadMessageArray) {
                handleMultiChooserResult(resultCode, intent);
            } else {
                // Shows "an error occurred" when a result arrives with no callback to receive it.
                Toast.makeText(WebViewActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Counterpart of handleSingleChooserResult for the array callback. On success, both a null
     * intent and an intent without data fall back to the camera file, so a camera app that returns
     * an empty intent still yields the photo. On cancel the callback gets null, and it is always
     * cleared at the end.
     */
    private void handleMultiChooserResult(int resultCode, Intent intent) {
        Log.e("ZhaoK", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            scanMediaFile();//刷新图库
            Uri[] results;
            if (intent == null) {
                Log.e("ZhaoK", "自定义结果：" + cameraImageUri.toString());
                results = new Uri[]{cameraImageUri};
                uploadMessageArray.onReceiveValue(results);
            } else {
                Uri result = intent.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    for (int i = 0, len = results.length; i < len; i++) {
                        Log.e("ZhaoK", "系统返回URI：" + results[i].toString());
                    }
                    uploadMessageArray.onReceiveValue(results);
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{cameraImageUri});
                }
            }
        } else {
            uploadMessageArray.onReceiveValue(null);
        }
        uploadMessageArray = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only with no history left does the default
        // handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // Sets the same result code and "results" extra as a successful android.get("1") for that
        // type. Type 1 also sets needRefresh and authPageClosed on the fragment classes to true.
        if (type == 1) {
            YCourseFragment.needRefresh = true;
            YLiveFragment.authPageClosed = true;
            Intent intent = getIntent();
            intent.putExtra("results", 1);
            WebViewActivity.this.setResult(3001, intent);
        } else if (type == 2) {
            Intent intent = getIntent();
            intent.putExtra("results", 2);
            WebViewActivity.this.setResult(3004, intent);
        }
        finish();
    }
}
