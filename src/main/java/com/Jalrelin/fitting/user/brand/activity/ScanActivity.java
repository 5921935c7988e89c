package com.Jalrelin.fitting.user.brand.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scan screen that MyAcitleMainActivity sets as the IntentIntegrator's capture activity: zxing's scan view.
 */
public class ScanActivity extends CaptureActivity {
}
