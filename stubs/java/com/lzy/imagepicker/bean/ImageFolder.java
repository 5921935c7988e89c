// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker.bean.ImageFolder).
// Not the library: a small working replacement with only the members this app calls.
package com.lzy.imagepicker.bean;

import java.util.ArrayList;

/** A folder of images as ImageDataSource reports it; the first folder holds all images. */
public class ImageFolder {
    public String name;
    public String path;
    public ArrayList<ImageItem> images = new ArrayList<>();
}
