package com.lu99.lailu.constant;

/**
 * Object storage settings.
 */
public class Config {

    public static String BUCKET_NAME() {
        return "lailu";
    }
}
