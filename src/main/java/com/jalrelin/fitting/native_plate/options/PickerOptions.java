/*
 * Holds the image picker settings sent from Flutter: camera shortcut, cropping, selection limit,
 * crop shape, focus and output sizes, and preselected image paths. fromCall builds an instance
 * from a MethodCall and copies only the arguments that are present, so missing ones keep Java
 * field defaults. The getters for crop style, focus size and output size fill in defaults lazily,
 * and getSelectedImages never returns null.
 */
package com.jalrelin.fitting.native_plate.options;

import com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem;
import com.jalrelin.fitting.native_plate.image_picker.view.CropImageView;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;

public class PickerOptions {
    private boolean showCamera;
    private boolean crop;
    private int selectLimit;
    private CropImageView.CropStyle cropStyle;
    private int focusSize;
    private int outputSize;
    private ArrayList<ImageItem> selectedImages;

    public void setSelectedImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        // Returns a fresh empty list without storing it when none was set, so anything added to
        // that list is lost.
        return selectedImages==null?new ArrayList<>():selectedImages;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public int getFocusSize() {
        // A zero or negative value, including an unset field, becomes 800 and is stored, so later
        // calls skip the check.
        if (focusSize<=0) focusSize = 800;
        return focusSize;
    }

    public int getOutputSize() {
        // Uses the same lazy default as focus size: for example, setOutputSize(-5) followed by
        // getOutputSize() yields 1000.
        if (outputSize<=0) outputSize = 1000;
        return outputSize;
    }

    public CropImageView.CropStyle getCropStyle() {
        if (cropStyle==null) cropStyle = CropImageView.CropStyle.CIRCLE;
        return cropStyle;
    }

    public void setOutputSize(int outputSize) {
        this.outputSize = outputSize;
    }

    public void setCropStyle(CropImageView.CropStyle cropStyle) {
        this.cropStyle = cropStyle;
    }

    public void setFocusSize(int focusSize) {
        this.focusSize = focusSize;
    }

    public static PickerOptions fromCall(MethodCall call){
        PickerOptions options = new PickerOptions();
        if (call.argument("isShowCamera")!=null){
            options.showCamera = call.argument("isShowCamera");
        }
        if (call.argument("isCrop")!=null){
            options.crop = call.argument("isCrop");
        }

        if (call.argument("selectLimit")!=null){
            options.selectLimit = call.argument("selectLimit");
        }

        if (call.argument("cropStyle")!=null){
            // The string is upper-cased before valueOf, so "circle" maps to CIRCLE; a name that
            // matches no constant makes valueOf throw IllegalArgumentException.
            options.cropStyle = CropImageView.CropStyle.valueOf(((String) call.argument("cropStyle")).toUpperCase());
        }

        if (call.argument("focusSize")!=null){
            options.focusSize = call.argument("focusSize");
        }

        if (call.argument("outputSize")!=null){
            options.outputSize = call.argument("outputSize");
        }

        if (call.argument("selectedImages")!=null){
            options.selectedImages = new ArrayList<>();
            // Each path string becomes a new ImageItem, in the order given.
            for (String path : call.<List<String>>argument("selectedImages")) {
                options.selectedImages.add(new ImageItem(path));
            }
        }


        return options;
    }

}
