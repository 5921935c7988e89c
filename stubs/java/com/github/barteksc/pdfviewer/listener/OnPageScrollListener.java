// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnPageScrollListener).
// Not the library: a small working replacement with only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told as the document scrolls: the shown page and how far through the document (0..1). */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
