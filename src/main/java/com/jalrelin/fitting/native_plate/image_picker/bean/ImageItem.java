/*
 * Wraps an image path. Equality and hash come from the path, so selection lists find an item by
 * its path. It is Serializable, so lists of items fit in intent extras.
 */
package com.jalrelin.fitting.native_plate.image_picker.bean;

import java.io.Serializable;

/**
 * 一张图片：路径相同即为同一张
 */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // An item with a null path matches nothing, not even another item with a null path.
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
