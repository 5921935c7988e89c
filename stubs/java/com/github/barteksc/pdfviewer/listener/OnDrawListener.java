// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnDrawListener).
// Not the library: a small working replacement with only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

/** Draws over the shown page after it is drawn. */
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
