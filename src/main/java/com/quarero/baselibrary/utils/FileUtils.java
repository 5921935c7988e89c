/*
 * Copies an asset file or a whole asset directory tree into the app's external files directory,
 * falling back to internal storage. copyAssetsToSD runs the copy immediately and stores the
 * outcome in the shared instance's success and error fields. setFileOperateCallback reports that
 * stored outcome, so it must be called after the copy it refers to.
 */
package com.quarero.baselibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets中的文件或目录复制到应用的外部存储目录，结果交给FileOperateCallback
 */
public class FileUtils {

    private static FileUtils instance;

    private final Context context;
    private boolean success;
    private String error;

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private FileUtils(Context context) {
        // The application context is kept so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    /**
     * 把assets下的srcPath复制为外部存储目录下的sdPath
     */
    public FileUtils copyAssetsToSD(String srcPath, String sdPath) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (root == null) {
            root = context.getFilesDir();
        }
        try {
            copy(context.getAssets(), srcPath, new File(root, sdPath));
            success = true;
            error = null;
        } catch (IOException e) {
            success = false;
            error = e.getMessage();
        }
        return this;
    }

    private static void copy(AssetManager assets, String src, File dest) throws IOException {
        String[] children = assets.list(src);
        // An asset name with children is treated as a directory and recursed into; a name without
        // children is opened as a file.
        if (children != null && children.length > 0) {
            if (!dest.exists() && !dest.mkdirs()) {
                throw new IOException("cannot create " + dest);
            }
            for (String child : children) {
                copy(assets, src + "/" + child, new File(dest, child));
            }
            return;
        }
        // For a single-file source, the parent of dest must already exist, because only
        // directories with children are created above.
        try (InputStream in = assets.open(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * 回调上一次copyAssetsToSD的结果
     */
    public void setFileOperateCallback(FileOperateCallback callback) {
        if (callback == null) {
            return;
        }
        // Before any copy has run, success is false and error is null, so onFailed(null) is
        // called.
        if (success) {
            callback.onSuccess();
        } else {
            callback.onFailed(error);
        }
    }
}
