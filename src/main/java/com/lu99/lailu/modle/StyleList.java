/*
 * Response bean for a designer list: an errorCode and a list of DataBean entries, each carrying a
 * name, a fans count and a top image URL, read through getters only.
 */
package com.lu99.lailu.modle;

import java.util.List;

/**
 * Designer list; errorCode 0 means success.
 */
public class StyleList {

    private int errorCode;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int fans;
        private String top_img_url;

        public String getName() {
            return name;
        }

        public int getFans() {
            return fans;
        }

        public String getTop_img_url() {
            return top_img_url;
        }
    }
}
