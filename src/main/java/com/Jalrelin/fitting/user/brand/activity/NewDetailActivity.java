package com.Jalrelin.fitting.user.brand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The article a push message names (extra "ids"): hands it to the article viewer and closes.
 */
public class NewDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, H5UI.class);
        intent.putExtra("Gid", String.valueOf(getIntent().getIntExtra("ids", 0)));
        startActivity(intent);
        finish();
    }
}
