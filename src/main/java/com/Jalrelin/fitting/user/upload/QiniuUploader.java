package com.Jalrelin.fitting.user.upload;

import java.io.File;

/**
 * The photo-filter screens' name for storage.QiniuUploader, which does the uploads.
 */
public class QiniuUploader {
    private static final QiniuUploader INSTANCE = new QiniuUploader();

    public static QiniuUploader getInstance() {
        return INSTANCE;
    }

    /** Fetches the upload token from the server. */
    public void requestToken() {
        com.Jalrelin.fitting.user.storage.QiniuUploader.getInstance().init();
    }

    public void upload(byte[] data, UploadCallback callback) {
        com.Jalrelin.fitting.user.storage.QiniuUploader.getInstance().upload(data, callback);
    }

    public void upload(File file, UploadCallback callback) {
        com.Jalrelin.fitting.user.storage.QiniuUploader.getInstance().upload(file, callback);
    }

    /**
     * The upload's reports; a missing file is also told as onFileNotExist, an error message also
     * as onInfo.
     */
    public interface UploadCallback extends com.Jalrelin.fitting.user.storage.QiniuUploader.UploadCallback {

        @Override
        default void onFileNotFound() {
            onFileNotExist();
        }

        default void onFileNotExist() {
        }

        @Override
        default void onError(String msg) {
            onInfo(msg);
        }

        default void onInfo(String msg) {
        }
    }
}
