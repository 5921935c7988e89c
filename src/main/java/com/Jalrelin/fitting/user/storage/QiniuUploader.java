/*
 * Keeps one lazily created uploader whose Qiniu upload manager targets a fixed host and port taken
 * from the backend address, over plain HTTP. init asks the server for an upload token and stores
 * it, and reset clears it and fetches it again. Each upload call sends a file or byte array under
 * a fresh random key, using whatever token is held at that moment. Results, progress and
 * cancellation all flow through one UploadCallback.
 */
package com.Jalrelin.fitting.user.storage;

import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.quarero.baselibrary.http.FittingUserHttpUtil;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.UUID;

/**
 * Uploads pictures through the Qiniu SDK with an upload token from the app's server; the upload
 * host is the one setting's server too. A finished upload's key, appended to
 * {@link FittingUserHttpUtil#HTTP_QINIU_URL}, is the file's address.
 */
public class QiniuUploader {

    private static QiniuUploader instance;

    private final UploadManager uploadManager;
    /**
     * Volatile, so a token written by the loader's callback is seen by whichever thread calls
     * upload. It is null before init succeeds, and after a failure or a reset.
     */
    private volatile String token;

    private QiniuUploader() {
        URI backend = URI.create(FittingUserHttpUtil.BACKEND);
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{backend.getHost() + ":" + backend.getPort()}))
                .useHttps(false)
                .build());
    }

    /**
     * Synchronized, so concurrent first calls cannot build two upload managers.
     */
    public static synchronized QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    /** Fetches the upload token from the server. */
    public void init() {
        new BaseLoader().GetUploadToken(new ResultCallback<QiNiuResultBean, Object>() {
            @Override
            public void onSuccess(QiNiuResultBean result, Object extra) {
                token = result == null ? null : result.getToken();
            }

            @Override
            public void onFail(String msg) {
                token = null;
            }
        });
    }

    /** Drops the token and fetches a new one. */
    public void reset() {
        token = null;
        init();
    }

    public void upload(File file, UploadCallback callback) {
        // A null or missing file is reported through onFileNotFound, and nothing is sent.
        if (file == null || !file.exists()) {
            callback.onFileNotFound();
            return;
        }
        uploadManager.put(file, newKey(), token, complete(callback), options(callback));
    }

    public void upload(byte[] data, UploadCallback callback) {
        if (data == null) {
            callback.onFileNotFound();
            return;
        }
        uploadManager.put(data, newKey(), token, complete(callback), options(callback));
    }

    private static String newKey() {
        // A random UUID without its hyphens, 32 hex characters, so two uploads almost surely never
        // share a key.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static UpCompletionHandler complete(final UploadCallback callback) {
        return new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On failure, onError gets the SDK's error text first and complete is still called
                // afterwards, so complete runs for every outcome.
                if (!info.isOK()) {
                    callback.onError(info.error);
                }
                callback.complete(key, info, response);
            }
        };
    }

    private static UploadOptions options(UploadCallback callback) {
        // Sends no extra params, no MIME type and no CRC check; progress and cancellation are
        // delegated to the callback's progress and isCancelled methods.
        return new UploadOptions(null, null, false, callback::progress, callback::isCancelled);
    }

    /** What an upload reports: its end, its progress, a missing file, an error message. */
    public interface UploadCallback {

        void complete(String key, ResponseInfo info, JSONObject response);

        void progress(String key, double percent);

        boolean isCancelled();

        void onFileNotFound();

        void onError(String msg);
    }
}
