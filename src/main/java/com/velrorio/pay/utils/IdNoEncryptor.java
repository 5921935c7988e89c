package com.velrorio.pay.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Seals an ID number for comparison with the sealed one the account holds: the SHA-256 digest in
 * upper-case hex. Equal numbers give equal values.
 */
public class IdNoEncryptor {

    public static String encrypt(String idNo) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(idNo.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
