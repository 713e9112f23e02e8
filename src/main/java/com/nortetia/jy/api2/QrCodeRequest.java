/*
 * Sends the two QR-code steps, scan and confirm, and returns their parsed results to the activity
 * that built the instance: scanQrCode reports to CaptureActivity and confirmQrCode to
 * ScannerSureActivity. Both add a fixed "cid" entry to the caller's field map, call
 * RxJavaDataImp.getData, read the body as text and parse it with Gson into a GlobalBean passed to
 * onEvent. No session-expiry or empty-body check is made, so every readable reply is parsed and
 * delivered the same way. Transport errors go to the bound activity's onFailure.
 */
package com.nortetia.jy.api2;

import android.util.Log;

import com.google.gson.Gson;
import com.nortetia.jy.activity.zxing.activity.CaptureActivity;
import com.nortetia.jy.activity.zxing.activity.ScannerSureActivity;
import com.nortetia.jy.bean.GlobalBean;
import com.nortetia.jy.model.RxJavaDataImp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class QrCodeRequest {
    private RxJavaDataImp dataImp;
    private CaptureActivity captureActivity;
    private ScannerSureActivity scannerSureActivity;

    /**
     * Binds the scanner screen; only scanQrCode reports to it.
     */
    public QrCodeRequest(CaptureActivity activity) {
        this.captureActivity = activity;
        dataImp = new RxJavaDataImp();
    }

    /**
     * Binds the confirmation screen; only confirmQrCode reports to it.
     */
    public QrCodeRequest(ScannerSureActivity activity) {
        this.scannerSureActivity = activity;
        dataImp = new RxJavaDataImp();
    }


    public void scanQrCode(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        // Writes into the caller's map, replacing any existing "cid" value, so the map must be
        // mutable and still holds this entry after the call returns.
        fieldmap.put("cid", "1200");
        dataImp.getData("http://student.api.learning-platform.example/stu-center/account/qr_code_scan", parameters, fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != captureActivity)
                    captureActivity.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    // A body that does not parse as GlobalBean lands in the catch below.
                    GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                    if (null != captureActivity)
                        captureActivity.onEvent(bean);
                } catch (Exception e) {
                    // On read or parse failure nothing reaches the activity; the trace is only
                    // printed.
                    e.printStackTrace();
                }
            }
        });
    }

    public void confirmQrCode(Map<String, Object> parameters, Map<String, Object> fieldmap) {
        // Same fixed "cid" entry as in scanQrCode, written into the caller's map.
        fieldmap.put("cid", "1200");

        dataImp.getData("http://student.api.learning-platform.example/stu-center/account/qr_code_confirm", parameters, fieldmap, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleBody((ResponseBody) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (null != scannerSureActivity)
                    scannerSureActivity.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            private void handleBody(ResponseBody body) {
                try {
                    String result = body.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    GlobalBean bean = new Gson().fromJson(result, GlobalBean.class);
                    // Only the confirmation screen is notified; an instance built for
                    // CaptureActivity sends this request but drops the result.
                    if (null != scannerSureActivity)
                        scannerSureActivity.onEvent(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
