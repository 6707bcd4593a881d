package com.dorvolio.citycardcustomermanager.callback;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs request parameters: the callers join key=value parts in key order, and the sign is the
 * upper-case MD5 of that string followed by the app's key.
 */
public class SignUtil {

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String HAND_KEY = "YOUR_HAND_KEY";

    public static String buildPart(String key, String value) {
        return key + "=" + value + "&";
    }

    public static String digest(String parts) {
        return md5(parts + "key=" + APP_KEY);
    }

    public static String digestHand(String parts) {
        return md5(parts + "key=" + HAND_KEY);
    }

    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
