/*
 * Holds one shared set of picking options and the current selection, which ImageGridActivity reads
 * on each pick. The defaults are multi-select with a limit of 9, rectangular crop, an 800×800 crop
 * frame and a 1000-pixel output width. Setters change these for every later pick. The selected
 * list is handed out live and changed in place by the grid, and the listener decides what happens
 * with the result.
 */
package com.jalrelin.fitting.native_plate.image_picker;

import com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem;
import com.jalrelin.fitting.native_plate.image_picker.listener.ImagePickerListener;
import com.jalrelin.fitting.native_plate.image_picker.view.CropImageView;

import java.util.ArrayList;

/**
 * 选图的设置和已选图片，ImageGridActivity 按它工作
 */
public class ImagePicker {
    /**
     * The result code that ImagePickerListener sets instead of RESULT_OK, so callers must compare
     * against this value.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * Marked volatile so that the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ImagePicker instance;

    private boolean multiMode = true;
    /**
     * Used only in multi mode, where a tap beyond this count is refused.
     */
    private int selectLimit = 9;
    private boolean crop = true;
    private CropImageView.CropStyle cropStyle = CropImageView.CropStyle.RECTANGLE;
    private int focusWidth = 800;
    private int focusHeight = 800;
    /**
     * Crop output width in pixels; the height follows the focus frame's ratio.
     */
    private int outputSize = 1000;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private ImagePickerListener imagePickerListener;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public CropImageView.CropStyle getCropStyle() {
        return cropStyle;
    }

    public void setCropStyle(CropImageView.CropStyle cropStyle) {
        this.cropStyle = cropStyle;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutputSize() {
        return outputSize;
    }

    public void setOutputSize(int outputSize) {
        this.outputSize = outputSize;
    }

    /**
     * Returns the live list, not a copy, so adding or removing here changes the selection the grid
     * shows.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }

    /**
     * ImageGridActivity calls this without a null check, so a listener must be set before a pick
     * completes.
     */
    public ImagePickerListener getImagePickerListener() {
        return imagePickerListener;
    }

    public void setImagePickerListener(ImagePickerListener imagePickerListener) {
        this.imagePickerListener = imagePickerListener;
    }
}
