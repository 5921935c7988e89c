// Stand-in for SuperTextView's image engine interface (com.coorchice.library.image_engine.Engine).
// Not the library: a small working replacement with only the members this app calls.
package com.coorchice.library.image_engine;

import com.coorchice.library.ImageEngine;

/** An image loader: loads url and hands the picture to callback. */
public interface Engine {
    void load(String url, ImageEngine.Callback callback);
}
