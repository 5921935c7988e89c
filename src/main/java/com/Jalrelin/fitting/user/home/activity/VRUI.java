/*
 * Reads a picture URL from the starting intent in onCreate and loads it with Glide into the
 * layout's one image view, showing pic_200 while it loads.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;

/**
 * One brand's page inside ShopVrUI's pager: the brand's wide shopping picture ("img_url").
 */
public class VRUI extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrui);
        ImageView shoppingImage = (ImageView) findViewById(R.id.iv_vr);
        Glide.with(this).load(getIntent().getStringExtra("img_url")).placeholder(R.drawable.pic_200).into(shoppingImage);
    }
}
