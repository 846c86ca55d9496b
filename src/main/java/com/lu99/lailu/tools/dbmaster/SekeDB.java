/*
 * Mutable holder for a single URL string named url_ceshi; the empty constructor leaves it null.
 */
package com.lu99.lailu.tools.dbmaster;

public class SekeDB {

    private String url_ceshi;

    public SekeDB(String url_ceshi) {
        this.url_ceshi = url_ceshi;
    }

    public SekeDB() {
    }

    public String getUrl_ceshi() {
        return this.url_ceshi;
    }

    public void setUrl_ceshi(String url_ceshi) {
        this.url_ceshi = url_ceshi;
    }
}
