/*
 * Keeps the token's type, tokenId and tokenNo in static fields, so every part of the process reads
 * the same three values and each setter replaces a value for all readers at once.
 */
package com.velrorio.pay.bean.response;

/**
 * The encryption random key the centre hands out; one for the whole process.
 */
public class RandomKeyToken {
    /**
     * These fields are static and start as null. They keep their values until a setter overwrites
     * them.
     */
    private static String type;
    private static String tokenId;
    private static String tokenNo;

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        RandomKeyToken.type = type;
    }

    public static String getTokenId() {
        return tokenId;
    }

    public static void setTokenId(String tokenId) {
        RandomKeyToken.tokenId = tokenId;
    }

    public static String getTokenNo() {
        return tokenNo;
    }

    public static void setTokenNo(String tokenNo) {
        RandomKeyToken.tokenNo = tokenNo;
    }
}
