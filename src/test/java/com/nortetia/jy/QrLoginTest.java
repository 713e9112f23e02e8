package com.nortetia.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.zxing.activity.CaptureActivity;
import com.nortetia.jy.activity.zxing.activity.ScannerSureActivity;
import com.nortetia.jy.base.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrLoginTest extends AppTestBase {

    @Before
    public void loggedInWithScanPermissions() {
        loginAs("13800000001");
        // Granted up front, so no permission request stops the capture or gallery screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device plays the scan beep (R.raw.beep).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** What the web page showing a login code gets from the backend (ttl: seconds the code lives). */
    private String web(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(backend.base() + "/stu-center/account/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String webLoginCode(int ttl) throws Exception {
        // The code's id is data.uuid in the JSON reply; ttl 0 gives a code that has already
        // expired when it is scanned.
        return JsonParser.parseString(web("qr_code_create?ttl=" + ttl)).getAsJsonObject()
                .getAsJsonObject("data").get("uuid").getAsString();
    }

    /** Picks a PNG of a QR code holding the text from the gallery (相册), as PictureSelector hands it back. */
    private void pick(CaptureActivity capture, String text) throws Exception {
        // A 300 by 300 matrix, drawn with one pixel per cell.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[300 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major: pixel i sits at x = i % 300, y = i / 300, so i = 301 is x 1, y 1. Set
            // cells are opaque black and all others opaque white.
            pixels[i] = m.get(i % 300, i / 300) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // Written into the activity's cache directory so that the app can read the path it is
        // given.
        File png = File.createTempFile("qrcode", ".png", capture.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PictureSelector opens its gallery at most once per 800 ms of wall-clock time: taps until it opens
        waitFor("the gallery", () -> {
            // Each pass taps again and only peeks at the newest start, without consuming it.
            capture.findViewById(R.id.toolbar_right_test).performClick();
            Intent next = shadowOf(capture).peekNextStartedActivity();
            return next != null && PictureSelectorActivity.class.getName().equals(next.getComponent().getClassName());
        });
        shadowOf(capture).getNextStartedActivity(); // so that follow(capture) gets the screen after
        // The for-result record of the same gallery start supplies the intent to answer.
        Intent gallery = shadowOf(capture).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // The PNG goes back as a one-item LocalMedia list, the form that PictureSelector returns,
        // and the app reads the code from its path.
        shadowOf(capture).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
    }

    @Test
    public void scanningAWebLoginCodeFromTheGalleryAndAllowingLogsThePageIn() throws Exception {
        UHomeActivity home = launch(UHomeActivity.class);
        // Tab 2 holds the 我的 fragment, which has the scan entry.
        Constants.TAB_HOST.setCurrentTab(2);
        idle();
        home.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.scan_lin).performClick();
        CaptureActivity capture = (CaptureActivity) follow(home);
        // A 120-second lifetime outlasts the test.
        String code = webLoginCode(120);
        pick(capture, code);
        // The confirm screen opens only once this request's reply is handled, and follow waits for
        // that.
        waitForRequest("/stu-center/account/qr_code_scan");
        ScannerSureActivity sure = (ScannerSureActivity) follow(capture);
        assertTrue(texts(sure.getWindow().getDecorView()).contains("网页端登录确认"));
        sure.findViewById(R.id.tv_sure_login).performClick();
        waitFor("login confirmed", sure::isFinishing);
        assertTrue(web("qr_code_state?uuid=" + code).contains("\"state\":\"confirmed\""));
    }

    @Test
    public void onlyYxl2CodesGoToTheBackendAndItsReplyDecidesTheScreen() throws Exception {
        CaptureActivity capture = launch(CaptureActivity.class);
        // Contains YXL2 but does not start with it: it is refused, and no request is sent.
        pick(capture, "https://example.com/YXL2");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("无法识别的二维码"));
        assertFalse(backend.requests().toString().contains("qr_code_scan"));

        pick(capture, "YXL2-never-issued");
        awaitReplies(); // the app only logs this reply
        assertFalse(capture.isFinishing());

        // ttl 0: the code has already expired.
        pick(capture, webLoginCode(0));
        waitFor("the expired reply", capture::isFinishing);
        ScannerSureActivity sure = (ScannerSureActivity) follow(capture);
        // The confirm button is relabelled to ask for a rescan.
        assertEquals("重新扫描", sure.<android.widget.TextView>findViewById(R.id.tv_sure_login).getText().toString());
        assertTrue(texts(sure.getWindow().getDecorView()).contains("登录信息已过期，请重新尝试登录"));
    }
}
