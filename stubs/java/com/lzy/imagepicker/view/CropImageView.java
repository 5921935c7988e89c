// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker.view.CropImageView).
// Not the library: only the crop-frame style that callers hand to ImagePicker.setStyle. Every
// caller picks in multi-select mode, where the picker does not crop, so no crop view is needed.
package com.lzy.imagepicker.view;

public final class CropImageView {

    private CropImageView() {
    }

    /** The shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
