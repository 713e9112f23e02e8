/*
 * Sets up a WebView for the signing pages and serves their video file inputs by launching a camera
 * app. A page's file request enters through startLegacyVerify or startVideoVerify, which keep the
 * page's callback in this shared instance and start capture with REQUEST_VIDEO. The hosting
 * activity then hands its onActivityResult values to handleActivityResult, which answers the
 * pending callback and clears both. Because the callbacks live in one singleton, only one request
 * can be pending at a time, and resetState drops them without answering.
 */
package com.nortetia.jy.util.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

/**
 * WebView plumbing for the contract-signing page (SigningH5Activity): the settings the signing and
 * face-verification pages need, and the front-camera video recording such a page asks for through
 * a file input that accepts video. The recording is started with REQUEST_VIDEO and its result comes
 * back through handleActivityResult, which answers the page's file callback.
 */
public class H5Coordinator {

    /**
     * Request code of the video recording; SigningH5Activity passes results with this code here.
     */
    public static final int REQUEST_VIDEO = 17;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile H5Coordinator instance;

    /**
     * Pending callbacks of the two file-input styles. When both are set, handleActivityResult
     * answers videoCallback and skips this one.
     */
    private ValueCallback<Uri> legacyCallback;
    private ValueCallback<Uri[]> videoCallback;

    public static H5Coordinator getInstance() {
        if (instance == null) {
            synchronized (H5Coordinator.class) {
                if (instance == null) {
                    instance = new H5Coordinator();
                }
            }
        }
        return instance;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        // the face-verification page plays the camera preview without a tap
        settings.setMediaPlaybackRequiresUserGesture(false);
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Forgets the pending file callbacks (after a refused permission the page starts over).
     */
    public void resetState() {
        legacyCallback = null;
        videoCallback = null;
    }

    /**
     * The file callback of a video file input, kept until the recording returns.
     */
    public void setVideoCallback(ValueCallback<Uri[]> callback) {
        videoCallback = callback;
    }

    /**
     * Old-style file input (ValueCallback&lt;Uri&gt;): records a video when acceptType asks for video
     * (or says nothing). False when nothing was started: another kind of input, no callback, no
     * camera permission or no camera app.
     */
    public boolean startLegacyVerify(ValueCallback<Uri> callback, String acceptType, Activity activity) {
        if (callback == null || acceptType != null && !acceptType.contains("video")) {
            return false;
        }
        if (!startRecording(activity)) {
            return false;
        }
        // Stored only after capture has actually started, so a refused permission leaves no legacy
        // callback behind.
        legacyCallback = callback;
        return true;
    }

    /**
     * File chooser of a page (ValueCallback&lt;Uri[]&gt;): records a video when the chooser accepts
     * video (or no params are known). The callback passed here, else the one set by
     * setVideoCallback, receives the result. False when nothing was started.
     */
    public boolean startVideoVerify(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                    WebChromeClient.FileChooserParams params) {
        // Stored before the checks below, so on a false return, for example a missing permission,
        // it stays pending until resetState or the next result.
        if (callback != null) {
            videoCallback = callback;
        }
        // Null params count as a video request, the same as a null acceptType in
        // startLegacyVerify.
        if (videoCallback == null || params != null && !acceptsVideo(params)) {
            return false;
        }
        return startRecording(activity);
    }

    /**
     * Answers the pending callback with the recorded video. True when the result was REQUEST_VIDEO's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_VIDEO) {
            return false;
        }
        // A cancelled capture or a missing Intent gives null, and the page is still answered with
        // it.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (videoCallback != null) {
            // The array form wraps the single recorded Uri. Null tells the chooser that nothing
            // was picked.
            videoCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        } else if (legacyCallback != null) {
            legacyCallback.onReceiveValue(result);
        }
        // Both callbacks are cleared after answering, so each request's callback is invoked at
        // most once.
        resetState();
        return true;
    }

    private static boolean acceptsVideo(WebChromeClient.FileChooserParams params) {
        String[] types = params.getAcceptTypes();
        if (types == null) {
            return false;
        }
        for (String type : types) {
            if (type != null && type.contains("video")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Front-camera video capture. Needs the CAMERA permission when the app declares it, which the
     * caller asks for when this returns false.
     */
    private static boolean startRecording(Activity activity) {
        // A null activity or a missing CAMERA grant returns false before any intent is built.
        if (activity == null || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The camera-facing hint is passed under its raw string key, next to the quality extra,
        // before the intent is resolved.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // When no app handles ACTION_VIDEO_CAPTURE, this returns false instead of letting
        // startActivityForResult throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_VIDEO);
        return true;
    }
}
