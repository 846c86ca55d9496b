package com.lu99.lailu.entity;

/**
 * Shop home page response.
 */
public class ShopIndexEntity {

    /**
     * code : 0
     * message : success
     * data : {"status":2,"shop_name":"门店名称","avator":"图片路径","telphone":"电话号码","message":"门店认证消息","type":2,"is_tips_shop":1}
     */

    public String code;
    public String message;
    public DataBean data;

    /**
     * Shop status summary.
     */
    public static class DataBean {
        /**
         * status : 2
         * shop_name : 门店名称
         * avator : 图片路径
         * telphone : 电话号码
         * message : 门店认证消息
         * type : 2
         * is_tips_shop : 1
         */

        public int status;
        public String shop_name;
        public String avator;
        public String telphone;
        public String message;
        public int type;
        public int is_tips_shop;
    }
}
