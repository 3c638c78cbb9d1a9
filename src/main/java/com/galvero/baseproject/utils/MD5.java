/*
 * Computes the lowercase hexadecimal MD5 digest of a string or byte array. The string overload
 * encodes with the platform default charset and passes the bytes to the byte overload. Both return
 * null instead of throwing when anything fails.
 */
package com.galvero.baseproject.utils;

import java.security.MessageDigest;

public class MD5 {
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String hexdigest(String s) {
        try {
            return hexdigest(s.getBytes());
        } catch (Exception e) {
        }
        return null;
    }

    public static String hexdigest(byte[] b) {
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(b);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int tmp = 0;
            int k = 0;
            // An MD5 digest is always 16 bytes, so this writes 32 characters, high nibble first.
            // Masking with 0xf drops the sign-extension bits, so byte -13 (0xF3) becomes "f3".
            for (int i = 0; i < 16; i++) {
                tmp = md[i];
                buf[k++] = hexDigits[tmp >>> 4 & 0xf];// 高4位
                buf[k++] = hexDigits[tmp & 0xf];// 低4位
            }
            return new String(buf);
        } catch (Exception e) {
        }
        return null;
    }
}
