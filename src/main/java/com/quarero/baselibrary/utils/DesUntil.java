/*
 * Decrypts a Base64 string with DES in ECB mode with PKCS5 padding and returns the UTF-8 plain
 * text, or an empty string when decryption fails.
 */
package com.quarero.baselibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密服务器下发的DES指令（Base64编码的DES/ECB密文）。
 * 真实密钥不在源码中，这里与native_plate.DesUtil一样使用占位密钥。
 */
public class DesUntil {

    /**
     * Its UTF-8 bytes form the DES key, and the sender must use the same key.
     */
    private static final String KEY = "CHANGEME";

    private DesUntil() {
    }

    /**
     * @return 明文；密文无法解开时为空串
     */
    public static String deciphering(String message) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            // The message is Base64-decoded first and then decrypted. A wrong key or bad padding
            // ends in the catch below.
            byte[] plain = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            LogUtils.e(e.getMessage());
            // Callers cannot tell a failed decryption from an empty message, since both give an
            // empty string.
            return "";
        }
    }
}
