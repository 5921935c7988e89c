package com.Jalrelin.fitting.user.http;

import com.quarero.baselibrary.http.FittingUserHttpUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request to the app's server: the MD5 (hex) of the client id, the client secret and the
 * time in seconds, with that time.
 */
public class UdxSignUtil {

    public static String getUdxSign2() {
        long time = System.currentTimeMillis() / 1000;
        String text = FittingUserHttpUtil.CLIENT_ID + FittingUserHttpUtil.CLIENT_SECRET + time;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + ":" + time;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
