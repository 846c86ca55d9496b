/*
 * Payment response with two envelope levels: the outer code is a String and the inner DataBean
 * code is an int. ResultBean carries the signed payment fields and an is_payment_type int.
 */
package com.lu99.lailu.entity;

public class WXPayEntity {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int code;
        public String msg;
        public ResultBean data;

        public static class ResultBean {

            public String appid;
            public String partnerid;
            public String prepayid;
            public String ljjpackage;
            public String noncestr;
            public String timestamp;
            public String sign;
            public String signtype;
            public int is_payment_type;
        }

    }

}
