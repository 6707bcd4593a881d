/*
 * Two static helpers for signing: encodeParam gives one URL-encoded "key=value&" piece for
 * concatenation, and md5 hashes a string's UTF-8 bytes into 32 lowercase hex digits.
 */
package com.jx.paylib.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the request signature: the sorted parameters as "key=value&" pairs, then their MD5.
 */
public class SignUtil {

    public static String encodeParam(String key, String value) {
        try {
            // Only the value is encoded, the key is used as is: ("name", "a b") gives "name=a+b&".
            return key + "=" + URLEncoder.encode(value, "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this is wrapped as unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte non-negative so %02x gives exactly two digits:
                // byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
