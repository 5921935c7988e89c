/*
 * Adapts Glide to the library's image-engine interface: each URL is loaded with the context given
 * at construction, and the finished drawable is handed to the library's callback.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideEngine implements com.coorchice.library.image_engine.Engine {
    @Override
    public void load(String url, final com.coorchice.library.ImageEngine.Callback callback) {
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            // Only success is reported; without an onLoadFailed override, the callback is never
            // called when loading fails.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                callback.onCompleted(resource);
            }
        });
    }
    private Context context;

    public GlideEngine(Context context) {
        this.context = context;
    }
}
