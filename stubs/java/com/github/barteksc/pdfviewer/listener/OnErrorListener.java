// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnErrorListener).
// Not the library: a small working replacement with only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told when the document cannot be read or shown. */
public interface OnErrorListener {
    void onError(Throwable t);
}
