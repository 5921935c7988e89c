package com.jalrelin.fitting.native_plate.qrcode;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码页面（QrCodeScanner 设为 IntentIntegrator 的 captureActivity）：zxing 的扫码界面，竖屏（见 manifest）
 */
public class ScanActivity extends CaptureActivity {
}
