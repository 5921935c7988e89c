/*
 * Streams WebView load progress to Dart. While a listener is active, each local broadcast with
 * PROGRESS_ACTION is unpacked and its integer is passed to the event sink. CustomWebChromeClient
 * sends these broadcasts.
 */
package com.jalrelin.fitting.webview_plate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.flutter.plugin.common.EventChannel;

class ProgressStreamHandler implements EventChannel.StreamHandler {
    /**
     * The sender and this filter must use the same action string, or progress never arrives.
     */
    public static final String PROGRESS_ACTION = "web_view_progress";

    private final Context context;
    private BroadcastReceiver progressReceiver;

    public ProgressStreamHandler(Context context) {
        this.context = context;
    }


    @Override
    public void onListen(Object o, EventChannel.EventSink events) {
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the "progress" extra is delivered as 0.
                int progress = intent.getIntExtra("progress", 0);
                events.success(progress);
            }
        };

        IntentFilter progressFilter = new IntentFilter(PROGRESS_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(progressReceiver, progressFilter);
    }

    @Override
    public void onCancel(Object o) {
        // Unregisters the receiver created in the latest onListen, which stops delivery to its
        // sink.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(progressReceiver);
    }
}
