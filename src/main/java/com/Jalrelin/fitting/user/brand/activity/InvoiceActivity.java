/*
 * Shows an invoice PDF whose address arrives as the "pdf" intent extra, and lets the user share
 * that address. initData downloads the file on a worker thread and posts the open stream to the UI
 * thread, where loadPdf hands it to the PDFView. processClick either finishes the screen or opens
 * a share panel built from the same pdfUrl field. The lifecycle overrides report each transition
 * to the tracing agent before deferring to the base activity.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public class InvoiceActivity extends BaseAppActivity implements TraceFieldInterface{

    public NBSTraceUnit _nbs_trace;

    private LinearLayout topLeftLayout;

    private PDFView pdfView;

    /**
     * Filled from the intent in initData, then read by both the download thread and the share
     * button; null until initData runs.
     */
    private String pdfUrl;

    private RelativeLayout trialPocketLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initViews() {
        pdfView = findView(R.id.pdfView);
        trialPocketLayout = findView(R.id.ll_trial_pocket);
        topLeftLayout = findView(R.id.ll_top_left);

    }

    @Override
    protected void initListener() {
        // Uses the views assigned in initViews, so that method must already have run.
        setOnClick(topLeftLayout);
        setOnClick(trialPocketLayout);
    }

    @Override
    protected void initData() {
        pdfUrl = this.getIntent().getStringExtra("pdf");
        // Android does not allow network I/O on the main thread, so the request runs on a plain
        // worker thread started here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(pdfUrl);
                    HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation
                            .openConnection(url.openConnection());
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Connect and read each give up after 10000 ms (10 seconds), and the resulting
                    // timeout, an IOException, lands in the catch below.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // Only an HTTP 200 leads to rendering; any other status, or an exception,
                    // leaves the viewer with nothing loaded.
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        // PDFView is a view and must be driven from the UI thread, so the open
                        // stream is handed over instead of being used on this thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadPdf(is);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.ll_trial_pocket:
                // The shared link is the PDF address itself, so a recipient opens the same file
                // this screen downloaded.
                UMWeb web = new UMWeb(pdfUrl);
                web.setTitle("试衣到家-发票详情");//标题
                web.setDescription("点击可以查看发票详情");//描述

                // The panel offers only QQ and WeChat, and every listener callback is empty, so
                // success, failure and cancel all pass silently.
                new ShareAction(InvoiceActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        })
                        .open();
                break;
        }
    }

    private void loadPdf(InputStream inputStream) {
        // Sets vertical scrolling with swipe and double-tap enabled, starting at page 0, with no
        // password, no annotation rendering and no scroll handle; load() then starts rendering
        // from the stream.
        pdfView.fromStream(inputStream)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(new com.github.barteksc.pdfviewer.listener.OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Runs once the document has loaded; nbPages goes unused, and a short
                        // toast is the only sign of success.
                        Toast.makeText(getApplicationContext(), "loadComplete", Toast.LENGTH_SHORT).show();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Runs when rendering fails, for example when the stream cannot be parsed
                        // as a PDF.
                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                })
                .enableAnnotationRendering(false)
                .password((String)null)
                .scrollHandle((ScrollHandle) null)
                .load();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the class name to the tracing agent before calling super, so
        // the recorded event comes ahead of the base-class work.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        // Start and stop go to the application state monitor rather than the event engine, again
        // before super is called.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
