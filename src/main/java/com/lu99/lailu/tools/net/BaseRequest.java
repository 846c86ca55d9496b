/*
 * Turns the request object's own fields into JSON with Gson and encrypts the result with the
 * shared AesCBC instance. decode Base64-encodes the UTF-8 JSON first and then encrypts that text.
 */
package com.lu99.lailu.tools.net;

import Decoder.BASE64Encoder;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public class BaseRequest {

    /*
      加密
     */
    public String decode() {
        String str="";
        String json ="";
        Gson gson = new Gson();
        json = gson.toJson(this);
        BASE64Encoder encoder=new BASE64Encoder();
        try {
            byte[] b= json.getBytes("UTF-8");
            str = encoder.encode(b);
        } catch (UnsupportedEncodingException e) {
            
            e.printStackTrace();
        }

        // Removing every whitespace character leaves a single-line string. If encryption fails,
        // encrypt returns null and this call throws NullPointerException.
        return AesCBC.getInstance().encrypt(str).replaceAll("\\s+", "");
    }

    public String encode() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return AesCBC.getInstance().encrypt(json).replaceAll("\\s+","");
    }
}
