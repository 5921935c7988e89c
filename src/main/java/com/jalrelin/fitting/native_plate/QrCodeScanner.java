/*
 * Starts a barcode scan through the ZXing IntentIntegrator, using a custom ScanActivity, and
 * relays the outcome to a stored Flutter reply. setResult must be called before startScan.
 * onActivityResult parses the returned intent and answers through sendResult with a status and
 * message map. The reply is then cleared, so any later result is ignored.
 */
package com.jalrelin.fitting.native_plate;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalrelin.fitting.native_plate.qrcode.ScanActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeScanner {
    private MethodChannel.Result result;

    // 懒汉式
    private static volatile QrCodeScanner instance;

    private QrCodeScanner() {

    }

    public static QrCodeScanner getInstance()   {
        if (instance==null) {
            synchronized (QrCodeScanner.class) {
                if (instance == null) {
                    instance = new QrCodeScanner();
                }
            }
        }
        return instance;
    }

    public void setResult(MethodChannel.Result result) {
        this.result = result;
    }

    /**
     * Accepts every barcode format, uses camera id 0, beeps on success and asks the library to
     * save the scanned image.
     */
    public void startScan(Activity activity) {
        IntentIntegrator integrator=new IntentIntegrator(activity);
        // 设置要扫描的条码类型，ONE_D_CODE_TYPES：一维码，QR_CODE_TYPES-二维码
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        // 设置自定义二维码界面
        integrator.setCaptureActivity(ScanActivity.class);
        //设置提示语
        integrator.setPrompt("请将二维码对准屏幕扫描");
        //设置使用的摄像头
        integrator.setCameraId(0);
        //设置拥有声音提示
        integrator.setBeepEnabled(true);
        //扫描成功的图片保存
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    public MethodChannel.Result getResult() {
        return result;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (result==null) return;
        // parseActivityResult returns null for request codes that are not the integrator's, so
        // unrelated results leave the pending reply in place.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // Null contents means the scan was backed out of; the reply is status "fail" with a
            // fixed cancel message.
            if (scanResult.getContents() == null) {
                sendResult("fail", "扫码取消");
            } else {
                sendResult("success", scanResult.getContents());
            }
        }
    }

    public void sendResult(String status, String message) {
        Map<String,String> params = new HashMap<>();
        params.put("status", status);
        params.put("message", message);
        // sendResult assumes a stored reply; calling it after the reply has been cleared throws
        // NullPointerException.
        result.success(params);

        result = null;
    }
}
