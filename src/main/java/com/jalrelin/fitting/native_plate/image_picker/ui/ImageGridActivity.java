/*
 * Shows the device's images, newest first, in a grid and lets the user pick one or several; when
 * started with the TAKE extra it takes a camera photo instead. Options and the multi-mode
 * selection live in the shared ImagePicker: taps toggle entries there, and the adapter redraws its
 * checkboxes from it. A single pick either goes straight back or first opens the crop view, whose
 * confirm button saves the cropped bitmap and returns that file. Every result goes through the
 * picker's listener, which also decides how this activity closes.
 */
package com.jalrelin.fitting.native_plate.image_picker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;
import com.jalrelin.fitting.native_plate.image_picker.ImagePicker;
import com.jalrelin.fitting.native_plate.image_picker.bean.ImageItem;
import com.jalrelin.fitting.native_plate.image_picker.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 相册图片网格：单选（可裁剪）或多选；带 "TAKE" 时直接拍照。结果经 ImagePickerListener 交回
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CODE_TAKE = 1001;

    private ImagePicker imagePicker;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private ImageGridAdapter adapter;
    private Button btnOk;
    private View cropLayout;
    private CropImageView cropImageView;
    /**
     * The file the camera writes to; onActivityResult returns its path.
     */
    private File takeImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_plate_image_grid);
        imagePicker = ImagePicker.getInstance();
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        // The done button is shown only in multi mode, because a single pick finishes on tap.
        btnOk.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        updateOkButton();
        cropLayout = findViewById(R.id.crop_layout);
        cropImageView = findViewById(R.id.cv_crop_image);
        findViewById(R.id.btn_crop_ok).setOnClickListener(this);
        GridView gridView = findViewById(R.id.gridview);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // With TAKE the gallery is never queried, so the grid stays empty behind the camera.
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
        } else {
            loadImages();
        }
    }

    private void loadImages() {
        // Only the file path column is read, ordered by date added, newest first. A null cursor
        // leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            images.add(new ImageItem(cursor.getString(0)));
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    private void takePicture() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/camera");
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".provider", takeImageFile)
                : Uri.fromFile(takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) return;
        // Any camera result other than OK closes the picker without setting a result, so the
        // caller gets RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            pick(new ImageItem(takeImageFile.getAbsolutePath()));
        } else {
            finish();
        }
    }

    /** 单张图片选定：需要裁剪时先显示裁剪框，否则直接交回 */
    private void pick(ImageItem item) {
        // Cropping applies only in single mode. In multi mode a camera photo is returned alone and
        // does not join the selection list.
        if (!imagePicker.isMultiMode() && imagePicker.isCrop()) {
            cropImageView.setFocusStyle(imagePicker.getCropStyle());
            cropImageView.setFocusSize(imagePicker.getFocusWidth(), imagePicker.getFocusHeight());
            // The full-size bitmap is decoded into the crop view.
            cropImageView.setImageBitmap(BitmapFactory.decodeFile(item.path));
            cropLayout.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        imagePicker.getImagePickerListener().onImagesPicked(this, result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = images.get(position);
        if (!imagePicker.isMultiMode()) {
            pick(item);
            return;
        }
        ArrayList<ImageItem> selected = imagePicker.getSelectedImages();
        // contains and remove match items by path. Example: with a limit of 9 and 9 selected,
        // tapping a selected image removes it, while tapping any other shows the limit toast and
        // changes nothing.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, getString(R.string.image_picker_select_limit, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // Hands over a copy of the selection, so later changes to the shared list do not alter
            // the result.
            imagePicker.getImagePickerListener().onImagesPicked(this, new ArrayList<>(imagePicker.getSelectedImages()));
        } else if (v.getId() == R.id.btn_crop_ok) {
            int outputWidth = imagePicker.getOutputSize();
            // The height keeps the focus frame's ratio using integer division. The defaults give
            // 1000 × 800 / 800 = 1000; an 800×400 frame gives 1000 × 400 / 800 = 500.
            int outputHeight = outputWidth * imagePicker.getFocusHeight() / imagePicker.getFocusWidth();
            try {
                // On IOException the crop view stays open after the toast, so the user can retry.
                File file = cropImageView.saveBitmapToFile(new File(getCacheDir(), "cropTemp"), outputWidth, outputHeight);
                ArrayList<ImageItem> result = new ArrayList<>();
                result.add(new ImageItem(file.getAbsolutePath()));
                imagePicker.getImagePickerListener().onImagesPicked(this, result);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateOkButton() {
        btnOk.setText(getString(R.string.image_picker_complete, imagePicker.getSelectedImages().size(), imagePicker.getSelectLimit()));
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells. Every field is set again below, so nothing from the old
            // position remains.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.native_plate_image_grid_item, parent, false);
            }
            ImageItem item = images.get(position);
            ImageView ivThumb = convertView.findViewById(R.id.iv_thumb);
            CheckBox cbCheck = convertView.findViewById(R.id.cb_check);
            Glide.with(ImageGridActivity.this).load(new File(item.path)).into(ivThumb);
            cbCheck.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            // The checked state comes from the shared selection on each redraw, which is why
            // onItemClick calls notifyDataSetChanged.
            cbCheck.setChecked(imagePicker.getSelectedImages().contains(item));
            return convertView;
        }
    }
}
