/*
 * Maps a URL to a fixed-length hex key by hashing its UTF-8 bytes.
 */
package com.talrato.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable keys for URLs: the MD5 hex of the text.
 */
public class KeyUtils {

    public static String keyOf(String url) {
        try {
            // String.valueOf makes null hash like the text "null", and %032x restores leading
            // zeros that BigInteger drops, so a key is always 32 digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the raw text itself is the key.
            return String.valueOf(url);
        }
    }
}
