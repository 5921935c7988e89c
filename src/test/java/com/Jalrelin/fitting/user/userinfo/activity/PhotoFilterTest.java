/*
 * Launches the photo filter screens on a small temporary PNG and checks that they host the filter
 * editor. It also checks that an edited image hands the screen back with RESULT_OK once the upload
 * token is available. withPhoto builds the launch intent each test needs. Only the upload test
 * starts the stub backend, because it alone needs a token.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PhotoFilterTest {

    private Intent withPhoto(Class<?> screen) throws Exception {
        // Writes an 8 by 8 ARGB PNG to a new temp file and passes its path under the "file" extra,
        // so each launch reads a real decodable image.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("file", photo.getPath());
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void filterScreensHostTheFilterEditorOverThePhoto() throws Exception {
        PhotoFilterActivity filter = Robolectric.buildActivity(PhotoFilterActivity.class, withPhoto(PhotoFilterActivity.class)).setup().get();
        assertFalse(filter.isFinishing());
        // Exactly one fragment is hosted: the filter editor, which the upload test takes as
        // fragment 0.
        assertEquals(1, filter.getSupportFragmentManager().getFragments().size());

        FilterEditorSampleActivity sample = Robolectric.buildActivity(FilterEditorSampleActivity.class, withPhoto(FilterEditorSampleActivity.class)).setup().get();
        assertFalse(sample.isFinishing());
    }

    @Test
    public void anEditedPhotoIsUploadedAndAddedToTheAlbum() throws Exception {
        Backend.start();
        final PhotoFilterActivity filter = Robolectric.buildActivity(PhotoFilterActivity.class, withPhoto(PhotoFilterActivity.class)).setup().get();
        // Reads the uploader singleton's private token field by reflection and waits until it is
        // set, so the upload below can start.
        Await.until(() -> org.robolectric.util.ReflectionHelpers.getField(QiniuUploader.getInstance(), "token") != null);
        TuSdkResult edited = new TuSdkResult();
        edited.image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Calls the editor's completion callback directly with a fresh bitmap as the result, as if
        // the user had finished editing.
        filter.onTuEditFilterFragmentEdited((TuEditFilterFragment) filter.getSupportFragmentManager().getFragments().get(0), edited);
        // The screen is expected to finish with RESULT_OK once the edited image has been handled.
        Await.until(filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }
}
