/*
 * Mutable holder for one URL, the same shape as PictureSelectDB; the empty constructor leaves it
 * null.
 */
package com.lu99.lailu.tools.dbmaster;

    public class SelectDB {
        private String url;

        public SelectDB(String url) {
            this.url = url;
        }

    public SelectDB() {
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
