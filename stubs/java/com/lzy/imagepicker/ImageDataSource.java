// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker.ImageDataSource).
// Not the library: a small working replacement with only the members this app calls.
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first, on a worker thread and reports them on
 * the main thread, grouped by folder. The first folder holds all images; a non-null path limits the
 * images to those under that directory. No images (or no access) gives an empty list.
 */
public class ImageDataSource {

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    public ImageDataSource(Activity activity, final String path, final OnImagesLoadedListener loadedListener) {
        final ContentResolver resolver = activity.getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> folders = load(resolver, path);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        loadedListener.onImagesLoaded(folders);
                    }
                });
            }
        }, "ImageDataSource").start();
    }

    static List<ImageFolder> load(ContentResolver resolver, String path) {
        List<ImageFolder> folders = new ArrayList<>();
        String selection = null;
        String[] args = null;
        if (path != null) {
            selection = MediaStore.Images.Media.DATA + " LIKE ?";
            args = new String[]{path + "%"};
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, selection, args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            // no media provider or no permission to read it
        }
        if (cursor == null) {
            return folders;
        }
        ImageFolder all = new ImageFolder();
        all.name = "所有图片";
        all.path = "/";
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                String imagePath = cursor.getString(0);
                if (imagePath == null) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.path = imagePath;
                all.images.add(item);
                File dir = new File(imagePath).getParentFile();
                String dirPath = dir == null ? "/" : dir.getAbsolutePath();
                ImageFolder folder = byDir.get(dirPath);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.path = dirPath;
                    folder.name = dir == null ? dirPath : dir.getName();
                    byDir.put(dirPath, folder);
                }
                folder.images.add(item);
            }
        } finally {
            cursor.close();
        }
        if (!all.images.isEmpty()) {
            folders.add(all);
            folders.addAll(byDir.values());
        }
        return folders;
    }
}
