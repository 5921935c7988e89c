/*
 * Queues a download of the file at url into the app's own external Downloads folder as update.apk
 * and, when the system reports that download complete, hands the file to the package installer.
 * Nothing happens until start runs; it registers a one-shot receiver on the application context
 * that matches the completion broadcast against the stored download id.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version of the app with the system download manager (shown with title and
 * description in the notification) and opens the installer when it is done.
 */
public class ApkDownloader {
    private final Activity activity;
    private final String url;
    private final String title;
    private final String description;
    /**
     * Stays -1 until start enqueues a request; each call to start replaces it with the new id.
     */
    private long downloadId = -1;

    public ApkDownloader(Activity activity, String url, String title, String description) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    /** Starts the download; returns its id, or -1 when there is no download manager. */
    public long start() {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a download manager nothing is queued and no receiver is registered.
        if (manager == null) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // A fixed name in the app's own external files directory, so a later download writes to
        // the same name.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        downloadId = manager.enqueue(request);
        // The receiver is registered on the application context so it can outlive the activity,
        // and is unregistered on that same context.
        final Context app = activity.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast fires for any finished download on the device, so only the one
                // with this id is handled.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering on the first match makes the receiver one-shot.
                app.unregisterReceiver(this);
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The URI is null when the download did not succeed, and then no installer is
                // opened.
                Uri apk = dm.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed to start a screen from a receiver's context; the read
                    // grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        return downloadId;
    }
}
