/*
 * Response envelope carrying both msg and message texts, plus a data object holding three QR code
 * strings.
 */
package com.lu99.lailu.entity;

public class SpaceShareInfoEntity {

    public String code;
    public String msg;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String url_qrcode;
        public String weixin_qrcode;
        public String app_qrcode;
    }
}
