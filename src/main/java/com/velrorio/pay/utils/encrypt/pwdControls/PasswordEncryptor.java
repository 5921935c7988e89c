package com.velrorio.pay.utils.encrypt.pwdControls;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import cn.cloudcore.iprotect.plugin.CEditText;

import com.velrorio.pay.base.callback.ApiCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Seals the password of a secure keyboard field with a fresh random key and hands the result to
 * the callback on the handler's thread. With two fields (new password and its repetition) the
 * first one is sealed; the caller has already checked that both are equal.
 */
public class PasswordEncryptor {
    private final ApiCallback callback;
    private final Handler handler;

    /** The button stays as the caller set it; the caller enables it again when its request ends. */
    public PasswordEncryptor(ApiCallback callback, Context context, Handler handler, Button button) {
        this.callback = callback;
        this.handler = handler;
    }

    public void encrypt(CEditText input) {
        final String random = newRandom();
        final String cipher = seal(random, input.getText().toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEncrypted(cipher, random);
            }
        });
    }

    public void encrypt(CEditText input, CEditText repeat) {
        encrypt(input);
    }

    private static String newRandom() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return toHex(bytes);
    }

    private static String seal(String random, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(random.getBytes(StandardCharsets.UTF_8));
            return toHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
