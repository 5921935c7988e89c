// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.scroll.ScrollHandle).
// Not the library: the type only; the app passes none (null).
package com.github.barteksc.pdfviewer.scroll;

/** A draggable scroll handle shown beside a PDFView. */
public interface ScrollHandle {
}
