/*
 * Mutable holder for app configuration values: video duration and size limits, a flag for whether
 * QR codes are paid, and the QR code price as text.
 */
package com.lu99.lailu.tools.dbmaster;

public class AppConfigDB {

    private Long id;
    private int max_video_time;
    private int max_vieo_size;
    /**
     * Kept as an int flag rather than a boolean, so more than two values fit.
     */
    private int is_pay_qrcode;
    /**
     * Kept as a String, so no numeric parsing or rounding happens here.
     */
    private String qrcode_price;

    public AppConfigDB(Long id, int max_video_time,int max_vieo_size,int is_pay_qrcode, String qrcode_price) {
        this.id = id;
        this.max_video_time = max_video_time;
        this.max_vieo_size = max_vieo_size;
        this.is_pay_qrcode = is_pay_qrcode;
        this.qrcode_price = qrcode_price;
    }

    /**
     * Leaves every field at its default: null id and price, zero for the ints.
     */
    public AppConfigDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMax_video_time() {
        return this.max_video_time;
    }

    public void setMax_video_time(int max_video_time) {
        this.max_video_time = max_video_time;
    }

    public int getMax_vieo_size() {
        return this.max_vieo_size;
    }

    public void setMax_vieo_size(int max_vieo_size) {
        this.max_vieo_size = max_vieo_size;
    }

    public int getIs_pay_qrcode() {
        return this.is_pay_qrcode;
    }

    public void setIs_pay_qrcode(int is_pay_qrcode) {
        this.is_pay_qrcode = is_pay_qrcode;
    }

    public String getQrcode_price() {
        return this.qrcode_price;
    }

    public void setQrcode_price(String qrcode_price) {
        this.qrcode_price = qrcode_price;
    }

}
