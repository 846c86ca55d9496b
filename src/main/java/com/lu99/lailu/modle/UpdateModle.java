/*
 * Response whose data carries Android release fields: name, code, link and description strings,
 * plus the int android_must_update.
 */
package com.lu99.lailu.modle;

public class UpdateModle {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String android_name;
        public String android_code;
        public String android_link;
        public String android_description;
        public int android_must_update;
    }
}
