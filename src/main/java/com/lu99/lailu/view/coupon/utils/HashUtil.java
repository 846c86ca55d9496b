/*
 * Computes MD5 digests of a string or of a file's contents and returns them as 32-character
 * lowercase hex. Both overloads create a new MessageDigest, feed it bytes, then pass the 16-byte
 * result to the shared hex converter. Each overload returns null if MD5 is unavailable, and the
 * file overload also returns null on any read error.
 */
package com.lu99.lailu.view.coupon.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    /**
     * Indexed by a 4-bit value from 0 to 15 to give its lowercase hex character.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public HashUtil() {
    }

    private static String convertToHexString(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder(2 * data.length);

        for(int i = 0; i < data.length; ++i) {
            byte byte0 = data[i];
            // Masking with 240 removes sign extension and keeps the high nibble, which the shift
            // brings into 0 to 15, so byte 0x9C yields '9' then 'c'.
            stringBuilder.append(HEX_DIGITS[(byte0 & 240) >>> 4]);
            stringBuilder.append(HEX_DIGITS[byte0 & 15]);
        }

        return stringBuilder.toString();
    }

    public static String getMD5String(String code) {
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        // getBytes() uses the platform default charset, so non-ASCII text can hash differently
        // where that charset differs.
        msgDigest.update(code.getBytes());
        byte[] data = msgDigest.digest();
        return convertToHexString(data);
    }

    public static String getMD5String(File file) {
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream inputStream = null;
        byte[] buffer = new byte[1024];

        try {
            inputStream = new FileInputStream(file);

            int len;
            // Only the len bytes actually read are digested, so a short final chunk adds no stale
            // bytes from the buffer.
            while((len = inputStream.read(buffer)) > 0) {
                msgDigest.update(buffer, 0, len);
            }

            byte[] data = msgDigest.digest();
            String hex = convertToHexString(data);
            return hex;
        } catch (Exception e) {
            return null;
        } finally {
            // A failure while closing is only printed and does not change the value already
            // returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

        }
    }
}
