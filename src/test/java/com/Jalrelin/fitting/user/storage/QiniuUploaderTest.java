/*
 * Uploads a four-byte picture through QiniuUploader to the local backend and reads it back. init()
 * leaves the private "token" field to be filled later, so the test polls that field through
 * reflection before calling upload. The callback records the key and ResponseInfo. Once info
 * arrives, the bytes served at HTTP_QINIU_URL plus the key must equal the ones sent.
 */
package com.Jalrelin.fitting.user.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.qiniu.android.http.ResponseInfo;
import com.quarero.baselibrary.http.FittingUserHttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class QiniuUploaderTest {

    /**
     * Set only from complete(). It stays null until the upload finishes, which is what the second
     * wait polls.
     */
    private ResponseInfo info;
    private String key;

    @Test
    public void pictureIsUploadedWithTheServersTokenAndServedUnderItsKey() throws Exception {
        Backend.start();
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        QiniuUploader.getInstance().init();
        Await.until(() -> org.robolectric.util.ReflectionHelpers.getField(QiniuUploader.getInstance(), "token") != null);
        byte[] picture = {1, 2, 3, 4};
        QiniuUploader.getInstance().upload(picture, new QiniuUploader.UploadCallback() {
            @Override
            public void complete(String k, ResponseInfo i, JSONObject response) {
                key = k;
                info = i;
            }

            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onFileNotFound() {
            }

            @Override
            public void onError(String msg) {
            }
        });
        Await.until(() -> info != null);
        // The info's string form is the failure message, so a failed upload shows its reply
        // details.
        assertTrue(String.valueOf(info), info.isOK());
        try (InputStream in = new URL(FittingUserHttpUtil.HTTP_QINIU_URL + key).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
