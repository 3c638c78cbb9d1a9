/*
 * Computes an MD5 digest and renders it as a 32-character lowercase hex string, returning null if
 * hashing fails.
 */
package com.zalvevio.utils;

import java.security.MessageDigest;

public class MD5 {
    private static final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String hexdigest(String s) {
        try {
            // The string becomes bytes in the platform default charset; a null string throws
            // inside the try and yields null.
            return hexdigest(s.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    public static String hexdigest(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] md = messageDigest.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = md[i];
                // The byte is sign-extended to int before the shift, and the & 0xf mask keeps only
                // the high nibble: for byte 0xAB the two characters are 'a' then 'b'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
