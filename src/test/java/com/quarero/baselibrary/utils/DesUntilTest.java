/*
 * Encrypts a JSON command with DES in ECB mode and PKCS5 padding under an 8-byte key,
 * Base64-encodes it, and expects DesUntil.deciphering to return the exact JSON; input it cannot
 * decipher must give an empty string.
 */
package com.quarero.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DesUntilTest {

    @Test
    public void decipheringReturnsTheCommandJsonOrEmptyForForeignCipherText() throws Exception {
        String json = "{\"AndroidKey\":\"brand\",\"IsUserLogin\":\"是\"}";
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(StandardCharsets.UTF_8), "DES"));
        String command = Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals(json, DesUntil.deciphering(command));
        // Three bytes are not a whole 8-byte DES block, so decryption cannot succeed and
        // deciphering must return "" rather than throw.
        assertEquals("", DesUntil.deciphering(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT)));
    }
}
