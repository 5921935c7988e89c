/*
 * Process-wide singleton that maps a string key to a list of image items, so one component can
 * store a folder's items with saveFolderItems and another can fetch them later by the same key,
 * such as CURRENT_FOLDER_ITEMS_KEY.
 */
package com.jalrelin.fitting.native_plate.image_picker;

import com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderItemCache {
    private static FolderItemCache instance;
    private Map<String, List<ImageItem>> folderItems;
    private FolderItemCache() {
        folderItems = new HashMap<>();
    }

    public static FolderItemCache getInstance(){
        if (instance==null) {
            synchronized (FolderItemCache.class) {
                // The second null check, made inside the lock, stops two threads racing on first
                // use from each creating an instance.
                if (instance==null)instance = new FolderItemCache();
            }
        }
        return instance;
    }
    public void saveFolderItems(String k,List<ImageItem> imageItems){
        if (folderItems!=null){
            // Replaces any list already stored under the same key.
            folderItems.put(k,imageItems);
        }
    }

    public static final String CURRENT_FOLDER_ITEMS_KEY="dh_current_image_folder_items";

    public Object getFolderItems(String k){
        if (folderItems==null||instance==null) {
            throw new RuntimeException("你必须先初始化");
        }
        // An unknown key yields null, and the result is typed Object, so callers must cast it.
        return folderItems.get(k);
    }

}
