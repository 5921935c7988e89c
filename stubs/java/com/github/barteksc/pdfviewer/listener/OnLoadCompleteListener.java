// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener).
// Not the library: a small working replacement with only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

/** Told once the document is open, with its page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
