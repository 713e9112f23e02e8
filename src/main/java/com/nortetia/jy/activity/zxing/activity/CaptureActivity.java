/*
 * Runs a barcode scanning screen that reads codes from the live camera or from one picked gallery
 * image, then routes the decoded text by its first four characters. A picked image goes from
 * onActivityResult through decodeQrCode into handleResult, while handleDecode takes a result that
 * arrives with a bitmap. Both paths check the network state, send text starting with "YXL2" to
 * QrCodeRequest.scanQrCode, and otherwise show a blocking dialog. The server reply comes back
 * through onEvent, which opens ScannerSureActivity with the saved text as uuid. The camera opens
 * only once the preview surface exists, tracked by surfaceReady, and is released in onPause, which
 * showConfirmDialog also calls to halt scanning until the dialog's button resumes it.
 */
package com.nortetia.jy.activity.zxing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yzq.zxinglibrary.android.BeepManager;
import com.nortetia.jy.R;
import com.nortetia.jy.api2.QrCodeRequest;
import com.nortetia.jy.activity.zxing.camera.CameraManager;
import com.nortetia.jy.activity.zxing.decoding.CaptureActivityHandler;
import com.nortetia.jy.activity.zxing.decoding.InactivityTimer;
import com.nortetia.jy.activity.zxing.view.ViewfinderView;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.util.ImageConfigUtil;
import com.nortetia.jy.util.NetworkUtil;
import com.nortetia.jy.util.PrefsManager;
import com.nortetia.jy.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback  {

    /**
     * Created in initCamera after the camera driver opens and set back to null in onPause, so it
     * is null whenever scanning is stopped.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private TextView rightTextView;
    /**
     * Gives the beep and vibration for gallery results in handleResult; camera results in
     * handleDecode use beepPlayer instead.
     */
    private BeepManager scanHelper;
    private ImageButton flashButton;
    /**
     * Flipped only when CameraManager reports that the flash change succeeded, and reset to false
     * in onPause when the camera is closed.
     */
    private boolean flashOn = false;
    private RelativeLayout imBack;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume checks it to choose between
     * opening the camera now or waiting for the surface callback.
     */
    private boolean surfaceReady;
    /**
     * Reset to null on every onResume and passed as they are to the CaptureActivityHandler built
     * in initCamera.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Holds the last decoded text so that onEvent can forward it as the uuid once the server has
     * replied.
     */
    private String resultText;
    private String scanTag;
    private String imagePath;

    /**
     * Decodes the file twice: the first pass, with inJustDecodeBounds set, only fills in the image
     * size, which uCrop's helper turns into a sample size for the requested box, and the second
     * pass returns the subsampled bitmap. This keeps large photos from being loaded at full size
     * before decoding.
     */
    public static Bitmap decodeSampledBitmap(String filepath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        options.inSampleSize = com.yalantis.ucrop.util.BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filepath, options);
    }

    /**
     * Turns a content URI into a file path by reading the MediaStore DATA column of the first row;
     * the cursor is closed in the finally block even if the lookup throws.
     */
    public static String getImagePath(Context mContext, Uri uri) {
        String path = "";
        Uri picUri = uri;
        Cursor cursor = null;
        try {
            String[] columns = {MediaStore.Images.Media.DATA};
            cursor = mContext.getContentResolver().query(picUri, columns, null, null, null);
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(index);
        } finally {
            if (cursor != null) cursor.close();
        }
        return path;
    }

    /**
     * showConfirmDialog paused the camera, so after the dialog closes this calls onResume to
     * reopen the camera and rebuild the decoding handler.
     */
    private void restartScan(AlertDialog dialog, View view) {
        dialog.dismiss();
        onResume();
    }

    /**
     * If the driver fails to open, the method returns before creating the handler, so no decoding
     * runs until a later resume succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Guarded so that repeated calls while scanning is running reuse the existing handler;
        // onPause nulls it so the next resume builds a fresh one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    private boolean handlePermissionResult(int[] grantResults) {
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return true;
    }

    /**
     * Returns null for an empty path or when no code is found; any exception during decoding is
     * caught and turned into null.
     */
    private Result decodeQrCode(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        // The image is subsampled toward 800x800 first, so the pixel array below stays small even
        // for camera photos.
        Bitmap bitmap = decodeSampledBitmap(imagePath, 800, 800);
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
        Vector<BarcodeFormat> decodeFormats = null;
        // The hints limit the reader to QR_CODE and DATA_MATRIX, so other barcode types in the
        // image are not reported.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.DATA_MATRIX));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        try {
            // One ARGB int per pixel, so an 800x600 bitmap needs 480000 ints; RGBLuminanceSource
            // turns these into grayscale for the HybridBinarizer.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            Log.e("解析结果", result.getText());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析结果", "失败");
            return null;
        }
    }


    /**
     * Requests only the permissions not yet granted, and makes no request at all when the camera
     * is already allowed; the code 1024 is matched in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        List<String> permissionTip = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionTip.add(Manifest.permission.CAMERA);
        }
        if (permissionTip.size() != 0) {
            String[] array = new String[permissionTip.size()];
            permissionTip.toArray(array);
            requestPermissions(array, 1024);
        }
    }

    private String getCompressDir() {
        // The returned path ends with a slash; mkdirs' result is ignored, so a folder that already
        // exists is fine.
        String dirDest = getExternalFilesDir("") + "/Luban/image/";
        File file = new File(dirDest);
        file.mkdirs();
        return dirDest;
    }

    /**
     * The final call's CHOOSE_REQUEST is the request code that onActivityResult checks before
     * reading the picked image.
     */
    private void openPictureSelector() {
        // Exactly one image can be chosen (minimum and maximum are both 1) and the in-picker
        // camera is turned off, matching onActivityResult, which reads only the first item. Picked
        // images are compressed into the folder from getCompressDir.
        PictureSelector.create(CaptureActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .compressSavePath(getCompressDir())
                .glideOverride(160, 160)
                .withAspectRatio(4, 3)
                .isGif(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .cropCompressQuality(50)
                .minimumCompressSize(100)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .imageEngine(ImageConfigUtil.createEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Prepares the beep player once per activity. It is skipped when sound is off or a player
     * already exists, and it leaves beepPlayer null if the raw resource can't be loaded, which
     * makes playBeepAndVibrate silent.
     */
    private void playBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(seekToStartListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays the beep at one tenth of full volume on both channels.
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * Rewinds the player after each play so that the next start() plays the beep again from the
     * beginning.
     */
    private final MediaPlayer.OnCompletionListener seekToStartListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Plays the prepared beep if one exists, then vibrates for 200 ms when vibration is enabled,
     * which onResume always turns on.
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * Calls onPause first so the camera and decoder stop while the dialog is up. The dialog is not
     * cancelable, so only yes_btn closes it, and that resumes scanning through restartScan.
     */
    public void showConfirmDialog() {
        onPause();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.scan_diaglog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView sureTV = dialogView.findViewById(R.id.yes_btn);
        TextView cancelTv = dialogView.findViewById(R.id.title);

        sureTV.setOnClickListener(v -> restartScan(dialog, v));

        dialog.show();
        // The window exists only after show(), so the transparent background is set afterward to
        // let the custom layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Handles a code decoded from a gallery image. The text is added to the launching intent as
     * "codedContent" and returned as RESULT_OK before it is routed.
     */
    public void handleResult(Result result){
        inactivityTimer.onActivity();
        scanHelper.playBeepSoundAndVibrate();

        Intent intent = getIntent();
        intent.putExtra("codedContent", result.getText());
        setResult(RESULT_OK, intent);

        resultText = result.getText();
        // Takes the first four characters for the prefix check, so "YXL2abc" gives "YXL2"; text
        // shorter than four characters is used whole, which avoids an out-of-range substring.
        String substring = resultText.length() >= 4 ? resultText.substring(0, 4) : resultText;
        int networkType = NetworkUtil.getNetworkState(CaptureActivity.this);
        // State 1 only shows the network-unavailable toast; only states 0 and 2 go on to routing,
        // and any other value does nothing.
        if (networkType == 1) {
            ToastUtil.showToast(CaptureActivity.this, "网络不可用，请检查网络");
        } else if (networkType == 0 || networkType == 2) {
            // Codes starting with "YXL2" are login codes and go to the server
            if (substring.equals("YXL2")) {
                String token = PrefsManager.getInstance(CaptureActivity.this).getString("token");
                QrCodeRequest qrCodeRequest = new QrCodeRequest(CaptureActivity.this);
                Map<String, Object> header = new HashMap<>();
                header.put("Authorization", token);
                Map<String, Object> body = new HashMap<>();
                body.put("uuid", resultText);
                qrCodeRequest.scanQrCode(header, body);
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * Handles a result that comes with a bitmap, which is not used. It returns the text under
     * "qr_scan_result" in a new intent, then applies the same routing as handleResult.
     */
    public void handleDecode(Result result, Bitmap bitmap) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        resultText = result.getText();
        // Empty text shows a toast but still falls through to the routing below; its prefix is ""
        // and so, when online, it leads to showConfirmDialog.
        if (TextUtils.isEmpty(resultText)) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qr_scan_result", resultText);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }
        String substring = resultText.length() >= 4 ? resultText.substring(0, 4) : resultText;
        int networkType = NetworkUtil.getNetworkState(CaptureActivity.this);
        if (networkType == 1){
            ToastUtil.showToast(CaptureActivity.this,"网络不可用，请检查网络");
        }else if (networkType == 0||
                networkType == 2){
            if(substring.equals("YXL2")){
                String token = PrefsManager.getInstance(CaptureActivity.this).getString("token");
                QrCodeRequest qrCodeRequest = new QrCodeRequest(CaptureActivity.this);
                Map<String, Object> header = new HashMap<>();
                header.put("Authorization", token);
                Map<String, Object> body = new HashMap<>();
                body.put("uuid", resultText);
                qrCodeRequest.scanQrCode(header, body);
                Log.e("tag", "handleDecode: "+resultText );
            }else{
                showConfirmDialog();
            }
        }
    }

    /**
     * Handles the server reply to scanQrCode. Code 0 opens ScannerSureActivity with "type" set to
     * 1, which it does not read, so its tagType stays 0 and it shows the normal confirm screen.
     * Code 3 sets "tag" to 1, which shows the expired-login screen. Both close this activity, and
     * other codes are ignored.
     */
    public void onEvent(Object o) {
        if (o instanceof GlobalBean) {
            GlobalBean postMessage = (GlobalBean) o;
            int scanTag = postMessage.getCode();
            String scanMsg = postMessage.getMsg();
            if(scanTag == 0){
                Intent intent = new Intent(CaptureActivity.this,ScannerSureActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("uuid",resultText);
                startActivity(intent);
                finish();
            }else if(scanTag == 3 ){
                Log.e("tag", "onScuess: "+scanTag + "==="+ this.scanTag);
                Intent intent = new Intent(CaptureActivity.this,ScannerSureActivity.class);
                intent.putExtra("tag",1);
                intent.putExtra("uuid",resultText);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Request failures are only logged; the scanner stays as it is.
     */
    public void onFailure(String msg) {

        Log.e("tag", "onFaile: "+msg);
    }

    /**
     * CameraManager.init must run here, before onResume or surfaceCreated call CameraManager.get()
     * to open the camera.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // On KitKat and later the status bar is made translucent so the camera preview can run
        // beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        requestCameraPermission();

        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_content);
        imBack = findViewById(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptureActivity.this.finish();
            }
        });
        scanHelper = new BeepManager(this);
        flashButton = findViewById(R.id.btn_flash);
        flashButton.setOnClickListener(flashClickListener);
        rightTextView = findViewById(R.id.toolbar_right_test);
        rightTextView.setOnClickListener(rightClickListener);
        surfaceReady = false;
        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * The toolbar's right-hand text opens the gallery picker, whose result arrives in
     * onActivityResult.
     */
    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openPictureSelector();
        }
    };

    /**
     * Asks for the opposite of the current flash state. flashOn changes only if CameraManager
     * returns true; a false return shows a toast, and any exception is printed and leaves the
     * state unchanged.
     */
    private View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (!CameraManager.get().setFlashLight(!flashOn)) {
                    Toast.makeText(CaptureActivity.this, "暂时无法开启闪光灯", Toast.LENGTH_SHORT).show();
                } else {
                    flashOn = !flashOn;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer before the activity is torn down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decoding handler is stopped and dropped before the camera closes, and the null
        // handler makes initCamera create a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        flashOn = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1024:
                // The returned value is not used, so scanning goes ahead the same way whether the
                // camera permission was granted or denied.
                handlePermissionResult(grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.scanner_view)).getHolder();

        // When the surface already exists, as when restartScan calls onResume, the camera opens
        // right away; otherwise surfaceCreated opens it once the surface appears.
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is turned off whenever the ringer is in silent or vibrate mode; playBeepSound
        // then creates no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        playBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guards against opening the camera twice if the surface is reported as created
        // again while it is already marked ready.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated rather than open the
        // camera on a surface that no longer exists.
        surfaceReady = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null whenever the camera is not running, that is, after onPause or when opening the
     * driver failed.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful return from the gallery picker; cancelling it or getting
        // other results does nothing.
        if (resultCode==RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST){
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            String mPictureFilePath = localMedia.getPath();
            imagePath = mPictureFilePath;
            if (imagePath.startsWith("content")){
                Uri uri = Uri.parse(imagePath);
                imagePath = getImagePath(CaptureActivity.this,uri);
            }
            Result result = decodeQrCode(imagePath);
            if (result!=null){
                handleResult(result);
            }else{
                Toast.makeText(this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
