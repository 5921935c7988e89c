/*
 * Connects a pending Flutter method-channel reply to the image picker screen. A caller stores the
 * reply with setResult, then calls pickImages or takePicture; both configure or start
 * ImageGridActivity under their own request code. When onActivityResult receives that screen's
 * result, it turns the returned ImageItem list into a map of paths. It answers the stored reply
 * once and then clears it, so any later result is ignored.
 */
package com.jalrelin.fitting.native_plate;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jalrelin.fitting.native_plate.image_picker.ImagePicker;
import com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem;
import com.jalrelin.fitting.native_plate.image_picker.listener.ImagePickerListener;
import com.jalrelin.fitting.native_plate.image_picker.ui.ImageGridActivity;
import com.jalrelin.fitting.native_plate.options.PickerOptions;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerHelper {
    /**
     * The two request codes let onActivityResult tell the pick flow from the camera flow and
     * ignore other activities' results.
     */
    private static final int REQUEST_PICK_IMAGES = 4370;
    private static final int REQUEST_TAKE_PICTURE = 4369;
    /**
     * Pending reply; null when nothing is outstanding, which makes onActivityResult return at
     * once.
     */
    private MethodChannel.Result result;
    // 懒汉式
    private static volatile ImagePickerHelper instance;

    private ImagePickerHelper() {

    }

    public static ImagePickerHelper getInstance()   {
        // Double-checked locking; the volatile field makes other threads see a fully constructed
        // instance.
        if (instance==null) {
            synchronized (ImagePickerHelper.class) {
                if (instance == null) {
                    instance = new ImagePickerHelper();
                }
            }
        }
        return instance;
    }

    public void setResult(MethodChannel.Result result) {
        this.result = result;
        // Each call registers a fresh listener on the shared ImagePicker singleton.
        com.jalrelin.fitting.native_plate.image_picker.ImagePicker.getInstance().setImagePickerListener(new ImagePickerListener());
    }

    public void pickImages(Activity appCompatActivity, @NonNull PickerOptions options) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCropStyle(options.getCropStyle());
        // A limit of 1 or less means single mode: cropping and a square focus box of focusSize on
        // both sides apply. A higher limit means multi mode with that limit and the preselected
        // images; the crop settings then stay as they were on the singleton.
        if (options.getSelectLimit()<=1) {
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(options.isCrop());
            imagePicker.setOutputSize(options.getOutputSize());
            imagePicker.setFocusWidth(options.getFocusSize());
            imagePicker.setFocusHeight(options.getFocusSize());
        } else {
            imagePicker.setMultiMode(true);
            imagePicker.setSelectLimit(options.getSelectLimit());
            imagePicker.setSelectedImages(options.getSelectedImages());
        }
        Intent intent = new Intent(appCompatActivity, com.jalrelin.fitting.native_plate.image_picker.ui.ImageGridActivity.class);
        appCompatActivity.startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    public void takePicture(Activity appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, ImageGridActivity.class);
        intent.putExtra("TAKE",true);
        appCompatActivity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (result==null) return;
        // A missing intent or any result code other than 1004 counts as cancelled. For this
        // helper's two request codes it replies with an empty map; for other codes the pending
        // reply is kept.
        if (data == null || resultCode != 1004) {
            if (requestCode == REQUEST_PICK_IMAGES || requestCode == REQUEST_TAKE_PICTURE) {
                result.success(new HashMap<String, Object>());
                result = null;
            }
            return;
        }
        // The pick branch below loops over this list without a null check, while the camera branch
        // accepts null or empty.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (requestCode == REQUEST_PICK_IMAGES) {
            List<String> selectedImages = new ArrayList<>();
            for (com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem imageItem : images) {
                selectedImages.add(imageItem.path);
            }
            Map<String, List<String>> params = new HashMap<>();
            // Reply shape, e.g. two picks give {"selectedImages": ["/a.jpg", "/b.jpg"]}.
            params.put("selectedImages", selectedImages);
            result.success(params);

            result = null;
        } else if (requestCode == REQUEST_TAKE_PICTURE) {
            Map<String, String> params = new HashMap<>();
            // Only the first item's path is sent; with no items the reply is an empty map.
            if (images!=null && !images.isEmpty()) {
                String image = images.get(0).path;
                params.put("image", image);
            }
            result.success(params);

            result = null;
        }
    }
}
