/*
 * Payment response envelope whose inner DataBean has an int code, a msg and a single data string.
 */
package com.lu99.lailu.entity;

public class ZFBPayEntity {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int code;
        public String msg;
        public String data;
    }
}
