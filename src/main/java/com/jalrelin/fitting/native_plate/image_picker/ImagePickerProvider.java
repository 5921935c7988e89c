/*
 * Empty FileProvider subclass that serves app files through content URIs exactly as its parent
 * does.
 */
package com.jalrelin.fitting.native_plate.image_picker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
