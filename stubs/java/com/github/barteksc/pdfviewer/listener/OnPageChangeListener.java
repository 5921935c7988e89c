// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnPageChangeListener).
// Not the library: a small working replacement with only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told when another page becomes the shown one. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
