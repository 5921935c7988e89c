// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView).
// Not the library: a thin working replacement with only the members this app calls. It renders
// the pages with the platform's PdfRenderer (Android 5+) at the view's width, stacks them
// vertically and scrolls them with a drag; it does not zoom, page sideways or open protected files.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Shows a PDF document: {@code fromStream(in)...load()}. */
public class PDFView extends View {

    private final List<Bitmap> pages = new ArrayList<>();
    private final GestureDetector gestures;
    private Configurator config;
    private float offsetY;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveTo(offsetY + distanceY);
                return true;
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** The settings of one load. */
    public class Configurator {
        private final InputStream stream;
        private boolean enableSwipe = true;
        private int defaultPage = 0;
        private OnDrawListener onDrawListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** Whether a drag scrolls the pages. */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** Only vertical stacking is offered. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /** Double-tap zoom is not offered. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** Annotations are drawn as PdfRenderer draws them for display. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Password-protected documents cannot be opened; only null is of use. */
        public Configurator password(String password) {
            return this;
        }

        /**
         * The handle is ignored and never shown, unlike the library, which attaches it beside the
         * view.
         */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Reads the stream (on the calling thread), then renders and shows it on the main thread. */
        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(final Configurator configurator) {
        File file = null;
        Throwable failure = null;
        try {
            file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try (InputStream in = configurator.stream; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            failure = e;
        }
        final File document = file;
        final Throwable readFailure = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show(configurator, document, readFailure);
            }
        });
    }

    private void show(Configurator configurator, File document, Throwable failure) {
        config = configurator;
        recyclePages();
        if (failure == null) {
            try {
                render(document);
            } catch (Exception e) {
                recyclePages();
                failure = e;
            }
        }
        if (document != null) {
            document.delete();
        }
        if (failure != null) {
            if (configurator.onErrorListener != null) {
                configurator.onErrorListener.onError(failure);
            }
            invalidate();
            return;
        }
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pages.size());
        }
        currentPage = -1;
        int page = Math.max(0, Math.min(configurator.defaultPage, pages.size() - 1));
        moveTo(pageTop(page));
    }

    private void render(File document) throws IOException {
        // Unlike the library, which renders with its bundled Pdfium code, this stub relies on the
        // platform PdfRenderer, so below API 21 every load ends in onError and the view stays
        // empty.
        if (Build.VERSION.SDK_INT < 21) {
            throw new IOException("PDF rendering needs Android 5.0");
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(document, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Each page is rendered once, whole, to a bitmap at the load-time width. For
                    // example, at a width of 1080 px, a 612 by 792 page gives 1080 × 792 / 612 ≈
                    // 1398 px of height. The library instead renders parts of pages on demand at
                    // the current zoom.
                    int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        }
    }

    private void recyclePages() {
        for (Bitmap page : pages) {
            page.recycle();
        }
        pages.clear();
    }

    /** Height of page i drawn at the view's width. */
    private float pageHeight(int i) {
        Bitmap page = pages.get(i);
        return page.getHeight() * (float) getDrawWidth() / page.getWidth();
    }

    private int getDrawWidth() {
        return getWidth() > 0 ? getWidth() : pages.get(0).getWidth();
    }

    private float pageTop(int page) {
        float top = 0;
        for (int i = 0; i < page; i++) {
            top += pageHeight(i);
        }
        return top;
    }

    private float maxOffset() {
        return Math.max(0, pageTop(pages.size()) - getHeight());
    }

    private void moveTo(float y) {
        if (pages.isEmpty()) {
            return;
        }
        float max = maxOffset();
        offsetY = Math.max(0, Math.min(y, max));
        int page = 0;
        float middle = offsetY + getHeight() / 2f;
        while (page < pages.size() - 1 && pageTop(page + 1) <= middle) {
            page++;
        }
        if (page != currentPage) {
            currentPage = page;
            if (config.onPageChangeListener != null) {
                config.onPageChangeListener.onPageChanged(page, pages.size());
            }
        }
        if (config.onPageScrollListener != null) {
            config.onPageScrollListener.onPageScrolled(page, max == 0 ? 0 : offsetY / max);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || !config.enableSwipe || pages.isEmpty()) {
            return super.onTouchEvent(event);
        }
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pages.isEmpty()) {
            return;
        }
        float top = -offsetY;
        int width = getDrawWidth();
        for (int i = 0; i < pages.size(); i++) {
            float height = pageHeight(i);
            if (top + height > 0 && top < getHeight()) {
                canvas.drawBitmap(pages.get(i), null, new RectF(0, top, width, top + height), null);
            }
            top += height;
        }
        if (config.onDrawListener != null && currentPage >= 0) {
            canvas.save();
            canvas.translate(0, pageTop(currentPage) - offsetY);
            config.onDrawListener.onLayerDrawn(canvas, width, pageHeight(currentPage), currentPage);
            canvas.restore();
        }
    }
}
