/*
 * Two handlers pass messages back and forth: this one on the main looper, and the decode thread's
 * own handler. The main side asks CameraManager for a preview frame addressed to the decoder with
 * MSG_DECODE. The decoder decodes it and answers the activity's current handler with
 * MSG_DECODE_SUCCEEDED or MSG_DECODE_FAILED, and a failure makes the main side ask for the next
 * frame. The state field gates each step: frames and focus are requested only in PREVIEW, and
 * results are dropped in DONE. The constructor creates and starts the decode thread, which
 * quitSynchronously must stop.
 */
package com.nortetia.jy.activity.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nortetia.jy.activity.zxing.activity.CaptureActivity;
import com.nortetia.jy.activity.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the camera scan of CaptureActivity on the main thread: starts the preview, feeds single
 * preview frames to a background decode thread, and on a found code stops asking for frames and
 * calls CaptureActivity.handleDecode. Frames without a code are followed by the next frame.
 * quitSynchronously stops the preview and the decode thread.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * MSG_DECODE and MSG_QUIT are handled only by the decode thread's handler and the other three
     * only here; the decoder reads a MSG_DECODE message's obj as the frame bytes and its arg1 and
     * arg2 as frame width and height.
     */
    private static final int MSG_DECODE_SUCCEEDED = 1;
    private static final int MSG_DECODE_FAILED = 2;
    private static final int MSG_AUTO_FOCUS = 3;
    private static final int MSG_DECODE = 10;
    private static final int MSG_QUIT = 11;
    /**
     * Bundle key under which the decoder stores the thumbnail of a successfully decoded frame.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";

    /**
     * PREVIEW: frames and focus are being requested; SUCCESS: a code was found and nothing more is
     * requested; DONE: quitSynchronously has run and late results are ignored.
     */
    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    /**
     * @param decodeFormats formats to look for; null or empty means QR code and Data Matrix
     * @param characterSet  character set hint for the decoder, or null
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS is what lets restartPreviewAndDecode proceed, since it acts only
        // from that state.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                // Focus is asked for again and again while scanning.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_DECODE_SUCCEEDED:
                if (state == State.DONE) {
                    break;
                }
                // Leaving PREVIEW ends the loop: a later MSG_DECODE_FAILED or MSG_AUTO_FOCUS
                // requests nothing more.
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                // The bundle carries the frame thumbnail; if the key is absent, barcode stays
                // null.
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case MSG_DECODE_FAILED:
                // Nothing found in that frame: decode the next one.
                if (state == State.PREVIEW) {
                    Handler decoder = decodeThread.getHandler();
                    // The decoder handler is null only when waiting for it was interrupted; then
                    // no frame is requested and the loop stops.
                    if (decoder != null) {
                        CameraManager.get().requestPreviewFrame(decoder, MSG_DECODE);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        // DONE is set first, so a success message that arrives during the steps below is ignored
        // by handleMessage.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Handler decoder = decodeThread.getHandler();
        if (decoder != null) {
            // MSG_QUIT makes the decode thread skip any queued frames and quit its looper, which
            // ends its run().
            Message.obtain(decoder, MSG_QUIT).sendToTarget();
        }
        try {
            // Waits at most 500 ms for the thread to end and returns anyway after that; an
            // interrupt is re-flagged on the current thread.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results already queued here are dropped, so handleDecode is not called after quitting.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(MSG_AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            Handler decoder = decodeThread.getHandler();
            if (decoder != null) {
                // Only one frame is asked for here; each further frame follows a MSG_DECODE_FAILED
                // reply.
                CameraManager.get().requestPreviewFrame(decoder, MSG_DECODE);
            }
            // Starts the focus cycle; each MSG_AUTO_FOCUS reply asks again while the state is
            // PREVIEW.
            CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /**
     * Background thread with its own looper that decodes the frames sent to its handler and
     * reports to the activity's current handler.
     */
    private static final class DecodeThread extends Thread {
        private final CaptureActivity activity;
        /**
         * Filled once in the constructor and handed to the reader at the start of run().
         */
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        /**
         * run() counts this down once handler exists; getHandler waits on it, and the latch makes
         * the assigned handler visible to the waiting thread.
         */
        private final CountDownLatch handlerReady = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
            super("qr-decode");
            this.activity = activity;
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                decodeFormats = new Vector<>(EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
        }

        Handler getHandler() {
            try {
                // If the wait is interrupted before run() counts down, the returned handler can
                // still be null.
                handlerReady.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            // The looper must exist before the Handler below binds to it; loop() then blocks until
            // MSG_QUIT quits it.
            Looper.prepare();
            final MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            handler = new Handler(Looper.myLooper()) {
                private boolean running = true;

                @Override
                public void handleMessage(Message message) {
                    // After MSG_QUIT, frames still waiting in the queue are skipped.
                    if (!running) {
                        return;
                    }
                    if (message.what == MSG_DECODE) {
                        decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == MSG_QUIT) {
                        running = false;
                        Looper looper = Looper.myLooper();
                        if (looper != null) {
                            looper.quit();
                        }
                    }
                }
            };
            handlerReady.countDown();
            Looper.loop();
        }

        private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
            Result result = null;
            // When source is null no decode is tried, and the frame is reported as failed.
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
            if (source != null) {
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // Clears the reader's state between frames, after success and failure alike.
                    reader.reset();
                }
            }
            // Results go to whatever handler the activity holds at this moment; with none, nothing
            // is sent and the frame loop stops.
            Handler target = activity.getHandler();
            if (target == null) {
                return;
            }
            if (result != null) {
                Message message = Message.obtain(target, MSG_DECODE_SUCCEEDED, result);
                Bundle bundle = new Bundle();
                // source is non-null here, because result is only ever set inside the source
                // check.
                bundle.putParcelable(BARCODE_BITMAP, thumbnail(source));
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message.obtain(target, MSG_DECODE_FAILED).sendToTarget();
            }
        }

        /**
         * Turns the thumbnail pixels of the luminance source into an ARGB_8888 bitmap whose row
         * stride equals its width.
         */
        private static Bitmap thumbnail(PlanarYUVLuminanceSource source) {
            int[] pixels = source.renderThumbnail();
            int w = source.getThumbnailWidth();
            int h = source.getThumbnailHeight();
            return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
        }
    }
}
