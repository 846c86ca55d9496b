/*
 * Mutable holder for one picture URL; the no-argument constructor leaves the URL null.
 */
package com.lu99.lailu.tools.dbmaster;

public class PictureSelectDB {
    private String url;

    public PictureSelectDB(String url) {
        this.url = url;
    }

    public PictureSelectDB() {
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
