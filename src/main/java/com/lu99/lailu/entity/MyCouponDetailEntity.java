package com.lu99.lailu.entity;

/**
 * Detail of a coupon owned by the user.
 */
public class MyCouponDetailEntity {

    /**
     * code : 0
     * message : success
     * data : {"id":1,"couponname":"name","type":1,"coupon_des":"description","coupon_udes":"usage explain","shopid":1,"barcode_url":"/static/images/default/product-default.png","code":"条形码下面的字","starttime":"start time","endtime":"end time","getstarttime":"use start time","getendtime":"use end time","shop_logo":"image path","shop_name":"shop name","telphone":"phone number","shop_addr":"shop address","couponno":"0-78448-6702-0","state":1,"templateid":212,"userid":49}
     */

    public String code;
    public String message;
    public DataBean data;

    /**
     * This is a non-static inner class, so reflection-based parsers need an outer instance to
     * create it.
     */
    public class DataBean {
        /**
         * id : 1
         * couponname : name
         * type : 1
         * coupon_des : description
         * coupon_udes : usage explain
         * shopid : 1
         * barcode_url : /static/images/default/product-default.png
         * code : 条形码下面的字
         * starttime : start time
         * endtime : end time
         * getstarttime : use start time
         * getendtime : use end time
         * shop_logo : image path
         * shop_name : shop name
         * telphone : phone number
         * shop_addr : shop address
         * couponno : 0-78448-6702-0
         * state : 1
         * templateid : 212
         * userid : 49
         */

        public int id;
        public String couponname;
        /**
         * The sample sends type as the number 1; here it is mapped to a string.
         */
        public String type;
        public String coupon_des;
        public String coupon_udes;
        public int shopid;
        public String barcode_url;
        /**
         * The text shown under the barcode; it is not the response status code.
         */
        public String code;
        public String starttime;
        public String endtime;
        public String getstarttime;
        public String getendtime;
        public String shop_logo;
        public String shop_name;
        public String telphone;
        public String shop_addr;
        /**
         * Coupon number, in the form 0-78448-6702-0.
         */
        public String couponno;
        public int state;
        public int templateid;
        public int userid;
    }
}
