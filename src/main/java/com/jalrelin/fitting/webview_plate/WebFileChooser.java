/*
 * Handles the native side of a page's file input. A caller stores WebView's callback and launches
 * either a document picker or a camera capture through the current Activity. Later,
 * onActivityResult answers that callback with the chosen Uri or with null. The singleton holds the
 * Activity, which WebViewPlugin sets and clears, together with one pending callback and one camera
 * path shared between the open and result steps. For that reason setActivity must come before any
 * open call.
 */
package com.jalrelin.fitting.webview_plate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * WebView中文件选择的类
 */
public class WebFileChooser {

    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile WebFileChooser instance;
    /**
     * The two request codes tell the launches apart when results come back; onActivityResult
     * ignores any other code.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 4660;
    private static final int REQUEST_CODE_CAMERA = 4661;

    private Activity activity;
    private ValueCallback<Uri[]> filePathCallback;
    private String cameraImagePath;

    private WebFileChooser() {

    }

    // DCL式单例
    public static WebFileChooser getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null)
            synchronized (WebFileChooser.class) {
                if (instance == null)
                    instance = new WebFileChooser();
            }
        return instance;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void clearActivity(){
        activity = null;
    }

    /**
     * 打开本地文件管理器
     */
    public void openFileChooser(ValueCallback<Uri[]> valueCallback) {

        // 保存覆盖FilePathCallback
        filePathCallback = valueCallback;

        // 创建本地文件管理器的intent
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // 开启本地文件管理器Activity
        activity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * 打开相机对文件进行选择及数据回显
     */
    public void openCamera(ValueCallback<Uri[]> valueCallback) {

        // 保存覆盖FilePathCallback
        filePathCallback = valueCallback;

        // 打开相机的intent
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // 设置打开相机时输出文件的路径
        if (imageCaptureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The photo is named by the current second and placed under DCIM/camera on external
            // storage; the path is kept for onActivityResult.
            File photoFile = createImageFile(new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/"), "IMG_", ".jpg");
            if (photoFile != null) {
                cameraImagePath = photoFile.getPath();

                // 准备携带文件uri的intent并放置到bundle中
                Uri fileUri;
                // Up to Android 6.0 a plain file Uri is passed. Later versions get a content Uri
                // from the FileProvider whose authority is the package name plus ".provider", and
                // every app that can handle the capture is granted read and write access to it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    fileUri = Uri.fromFile(photoFile);
                } else {
                    // 文件uri开始
                    fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                    List<ResolveInfo> resolveInfoList = activity.getPackageManager()
                            .queryIntentActivities(imageCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // 遍历所有能处理拍照intent的app并授予其操作fileUri文件的权限
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    // 文件uri结束
                }
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
        }

        // 开启相机Activity
        activity.startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * Creates the folder if it is missing and only builds the name; nothing is written to disk.
     * The name is the prefix, a yyyyMMdd_HHmmss timestamp and the suffix, so two calls in the same
     * second return the same file.
     */
    public static File createImageFile(File storageDir, String extensionIdentifier, String fileSuffix) {
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String imageFileName = extensionIdentifier + timeStamp + fileSuffix;
        return new File(storageDir, imageFileName);
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // 根据requestCode接收不同的回调并进行回显
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // Clearing the callback after every answer means each callback is answered at most
            // once.
            if (data == null || filePathCallback == null) {
                // 取消选择时也回传null，网页才能再次打开文件选择
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            // 获取本地文件管理器回显的数据
            Uri result = data.getData();
            // 回显处理
            filePathCallback.onReceiveValue(new Uri[]{result});
            filePathCallback = null;
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // The Uri handed back is always built from the saved path as a file Uri, whichever Uri
            // form was given to the camera.
            if (filePathCallback == null) {
                return;
            }
            // 获取相机回显的数据
            Uri result = Uri.fromFile(new File(cameraImagePath));
            // 回显处理（取消拍照时没有照片，回传null）
            filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK ? new Uri[]{result} : null);
            filePathCallback = null;
        }
    }

}
