/*
 * Finishes itself inside onCreate, so launching it shows nothing and returns to the previous
 * screen.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class BrandStyleActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
