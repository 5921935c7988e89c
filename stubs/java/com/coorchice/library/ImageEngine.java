// Stand-in for SuperTextView's image engine (com.coorchice.library.ImageEngine).
// Not the library: a small working replacement with only the members this app calls.
package com.coorchice.library;

import android.graphics.drawable.Drawable;

import com.coorchice.library.image_engine.Engine;

/** Holds the app's image loader for SuperTextView (this stand-in loads no pictures by URL, as the app shows none). */
public final class ImageEngine {

    /** Receives the loaded picture. */
    public interface Callback {
        void onCompleted(Drawable drawable);
    }

    private static Engine engine;

    private ImageEngine() {
    }

    public static void install(Engine imageEngine) {
        engine = imageEngine;
    }
}
