/*
 * Encrypts and decrypts strings with DES in ECB mode and PKCS7 padding under one fixed key,
 * carrying ciphertext as Base64 text. decrypt reverses encrypt: it Base64-decodes, then decrypts.
 * Both methods catch the checked crypto exceptions, print the stack trace and return an empty
 * string, so a caller cannot tell a failure from an empty result.
 */
package com.jalrelin.fitting.native_plate;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    //des加密
    public static String encrypt(String message) {
        Cipher cipher = null;
        try {
            // A new Cipher is built on every call, so the two static methods share no state.
            cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(),"DES"));
            // getBytes() here and new String(...) in decrypt use the platform default charset, so
            // a round trip only holds when both sides use the same one; a null message throws
            // NullPointerException, which none of the catch clauses handle.
            byte[] bytes=cipher.doFinal(message.getBytes());
            // Flag 0 is Base64.DEFAULT, which wraps long output into lines.
            byte[] encode= Base64.encode(bytes,0);
            return new String(encode);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return "";
    }
    //des解密
    public static String decrypt(String message) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            //生成密匙
            SecretKeySpec key = new SecretKeySpec("CHANGEME".getBytes(),"DES");
            //根据密钥，对Cipher对象进行初始化，DECRYPT_MODE表示解密模式
            cipher.init(Cipher.DECRYPT_MODE,key);
            byte[] bytes=message.getBytes();
            // Malformed Base64 throws IllegalArgumentException, which is not among the caught
            // exceptions.
            byte[] decode= Base64.decode(bytes,0);
            byte[] decrypt=cipher.doFinal(decode);
            return new String(decrypt);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
