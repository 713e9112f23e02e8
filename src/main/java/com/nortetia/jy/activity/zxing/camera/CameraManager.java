/*
 * The one instance is created by init and reached through get. Callers run openDriver and
 * startPreview first. They then call requestPreviewFrame and requestAutoFocus again and again,
 * since each request is answered once. stopPreview and closeDriver come last. The camera callbacks
 * read the handler fields this class keeps, so every method that touches them synchronizes on the
 * instance. Each handler is cleared once its message is sent, and again on stop.
 */
package com.nortetia.jy.activity.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera of the scan screen (android.hardware.Camera): opens it onto the preview
 * surface, starts and stops the preview, hands single preview frames and auto-focus results to
 * the decoding handlers, and switches the torch. init() must run before get().
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static final String TAG = "CameraManager";
    /**
     * Side of the scan square as a share of the shorter side, the same for the preview frame
     * (what is decoded) and the ViewfinderView (what is drawn).
     */
    public static final float FRAME_RATIO = 0.7f;
    /**
     * Delay before the focus message reaches the caller, which sets how often focus is asked for
     * again.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    /**
     * Preview sizes above 2,073,600 pixels are never chosen.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private int cameraId = -1;
    private Point previewSize;
    private boolean previewing;
    private boolean useAutoFocus;

    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private CameraManager(Context context) {
        // The application context is kept, so the long-lived instance does not hold on to the
        // activity that called init.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        // Later calls are ignored; the first context stays.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the back camera (once) and binds it to the surface. Throws when there is no camera or
     * it cannot be used; the camera is released again then.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An open camera is only bound to the new surface. It is not configured again.
        if (camera != null) {
            camera.setPreviewDisplay(holder);
            return;
        }
        cameraId = findBackCamera();
        // With no back camera, findBackCamera returns 0, or -1 when there is no camera at all.
        // Camera.open() gives null when there is no back camera, and that case is turned into the
        // IOException below.
        Camera opened = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        if (opened == null) {
            throw new IOException("No camera available");
        }
        camera = opened;
        try {
            configure();
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            camera.release();
            camera = null;
            throw e;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first clears the pending callbacks and handlers before the camera is freed.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        // The previewing flag makes repeat calls do nothing.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            if (useAutoFocus) {
                try {
                    camera.cancelAutoFocus();
                } catch (RuntimeException e) {
                    Log.w(TAG, "cancelAutoFocus", e);
                }
            }
            // Drops any pending one-shot callback, so no frame is delivered after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // Cleared even when no preview was running, so stale handlers never receive a message.
        previewHandler = null;
        autoFocusHandler = null;
    }

    /**
     * Sends the next preview frame to the handler as message what with obj = the NV21 bytes,
     * arg1 = width, arg2 = height.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            // One-shot: exactly one frame answers each request, and the caller has to ask again
            // for the next.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Focuses once (on cameras that need explicit focus calls) and sends message what to the
     * handler a little later, so the caller can ask again and keep the image sharp.
     */
    public synchronized void requestAutoFocus(Handler handler, int what) {
        // With continuous focus, useAutoFocus is false, so no message is ever sent and the
        // caller's focus loop simply never starts.
        if (camera != null && previewing && useAutoFocus) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                Log.w(TAG, "autoFocus", e);
                // A failed focus call still sends the message after the interval, so the caller's
                // loop keeps going.
                handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL_MS);
            }
        }
    }

    /**
     * The centred scan square of a preview frame as a luminance source, or null for an unusable
     * frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The Y plane alone needs width × height bytes. Shorter or empty frames are refused.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        // Example: a 1280×720 frame gives a 504-pixel side at left 388, top 108.
        int side = (int) (Math.min(width, height) * FRAME_RATIO);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new PlanarYUVLuminanceSource(data, width, height, left, top, side, side, false);
    }

    /**
     * Turns the torch on or off. Returns false when there is no open camera or it has no torch.
     */
    public synchronized boolean setFlashLight(boolean open) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // No open camera, no flash modes, or no torch mode all answer false without changing
            // parameters.
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return false;
            }
            parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "setFlashLight", e);
            return false;
        }
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera c) {
            Handler handler;
            int what;
            Point size;
            // The handler is read and cleared under the lock, and the message is sent outside it.
            // A frame that arrives without a new request is dropped.
            synchronized (CameraManager.this) {
                handler = previewHandler;
                what = previewMessage;
                size = previewSize;
                previewHandler = null;
            }
            if (handler != null && size != null) {
                // Packs width as arg1, height as arg2 and the bytes as obj, as requestPreviewFrame
                // describes.
                Message message = handler.obtainMessage(what, size.x, size.y, data);
                message.sendToTarget();
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera c) {
            Handler handler;
            int what;
            synchronized (CameraManager.this) {
                handler = autoFocusHandler;
                what = autoFocusMessage;
                // Cleared so that only one delayed message follows each focus request.
                autoFocusHandler = null;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL_MS);
            }
        }
    };

    private static int findBackCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // With no back camera the first camera is used. With none at all, -1 is returned.
        return count > 0 ? 0 : -1;
    }

    /**
     * Picks the preview size closest to the screen's shape, continuous focus where offered, and
     * turns the picture to match the display.
     */
    private void configure() {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
        int screenShort = Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // If no size is listed, or the screen has no short side, the camera keeps its default
        // preview size.
        if (sizes != null && screenShort > 0) {
            // Example: a 2340×1080 screen gives a ratio of about 2.167.
            float screenRatio = (float) screenLong / screenShort;
            float bestDiff = Float.MAX_VALUE;
            for (Camera.Size size : sizes) {
                int longSide = Math.max(size.width, size.height);
                int shortSide = Math.min(size.width, size.height);
                if (shortSide == 0 || size.width * size.height > MAX_PREVIEW_PIXELS) {
                    continue;
                }
                float diff = Math.abs((float) longSide / shortSide - screenRatio);
                // A size wins when its shape is more than 0.01 closer to the screen's. Within 0.01
                // the larger size wins. Example: 1920×1080 beats 1280×720, as both are 1.778.
                if (best == null || diff < bestDiff - 0.01f
                        || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Reset on every configure, so a later camera without auto focus mode does not keep the
        // old value.
        useAutoFocus = false;
        if (focusModes != null) {
            // Continuous focus is preferred, and needs no autoFocus calls. Auto mode is the
            // fallback that turns on requestAutoFocus.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                useAutoFocus = true;
            }
        }
        camera.setParameters(parameters);
        // Read back from the camera, because the frame sizes sent to the handlers must match what
        // the camera actually accepted.
        Camera.Size actual = camera.getParameters().getPreviewSize();
        previewSize = actual != null ? new Point(actual.width, actual.height)
                : best != null ? new Point(best.width, best.height) : null;
        camera.setDisplayOrientation(displayOrientation());
    }

    private int displayOrientation() {
        int degrees = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        }
        // 90 is used when no camera id is known.
        int orientation = 90;
        if (cameraId >= 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            orientation = info.orientation;
        }
        // Example: sensor 90 with display rotation 0 gives 90. Rotation 90 gives 0, and rotation
        // 270 gives (90 − 270 + 360) % 360 = 180.
        return (orientation - degrees + 360) % 360;
    }
}
