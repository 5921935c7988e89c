package com.velrorio.pay.base.callback;

/**
 * Receives the result of PasswordEncryptor: the sealed password and the random key it was sealed
 * with.
 */
public interface ApiCallback {
    void onEncrypted(String cipher, String random);
}
