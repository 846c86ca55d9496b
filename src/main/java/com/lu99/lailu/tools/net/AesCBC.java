/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext as
 * Base64 text. The static encrypt and the four-argument decrypt take the key and IV as arguments.
 * The one-argument methods, reached through the lazily created shared instance, use the class's
 * stored key and IV with UTF-8, and they return null on any failure after printing the stack
 * trace.
 */
package com.lu99.lailu.tools.net;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCBC {
    private static String sKey = "YOUR_AES_KEY_16B";
    private static String ivParameter = "YOUR_AES_IV_16BY";

    private static AesCBC instance = null;

    public static AesCBC getInstance() {
        if (instance == null)
            instance = new AesCBC();
        return instance;
    }

    // 加密
    public static String encrypt(String sSrc, String encodingFormat, String sKey, String ivParameter) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV bytes come from the default charset. AES requires a 16, 24 or 32 byte
        // key, and CBC requires a 16 byte IV; otherwise init throws.
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(encodingFormat));
        // Callers remove all whitespace from this Base64 text before using it.
        return new BASE64Encoder().encode(encrypted);//此处使用BASE64做转码
    }

    // 加密
    public String encrypt(String sSrc) {
        try {
            return encrypt(sSrc, "utf-8", sKey, ivParameter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 解密
    public String decrypt(String data) {
        try {
            return decrypt(data, "utf-8", sKey, ivParameter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 解密
    public String decrypt(String sSrc, String encodingFormat, String sKey, String ivParameter) throws Exception {
        try {
            // The key is read as ASCII here, while encrypt uses the default charset. For
            // ASCII-only keys both give the same bytes.
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = new BASE64Decoder().decodeBuffer(sSrc);//先用base64解密
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, encodingFormat);
                // trim drops leading and trailing whitespace, so a plaintext that began or ended
                // with spaces or newlines does not come back exactly.
                return originalString.trim();
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            ex.printStackTrace();
            return null;
        }
    }

}
