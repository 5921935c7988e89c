/*
 * Returns a finished pick to the activity that started the picker. The list goes in under
 * EXTRA_RESULT_ITEMS with result code RESULT_CODE_ITEMS, and then the given activity finishes.
 */
package com.jalrelin.fitting.native_plate.image_picker.listener;

import android.app.Activity;
import android.content.Intent;

import com.jalrelin.fitting.native_plate.image_picker.ImagePicker;
import com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 选图结束时把结果交回启动选图的页面（RESULT_CODE_ITEMS + EXTRA_RESULT_ITEMS）
 */
public class ImagePickerListener {

    public void onImagesPicked(Activity activity, ArrayList<ImageItem> images) {
        Intent data = new Intent();
        // An ArrayList of Serializable items is stored as a serializable extra.
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
        activity.setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        activity.finish();
    }
}
