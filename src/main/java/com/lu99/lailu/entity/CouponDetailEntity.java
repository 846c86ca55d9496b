package com.lu99.lailu.entity;

import java.util.List;

/**
 * Coupon detail response, with shop information merged into it.
 */
public class CouponDetailEntity {

    /**
     * code : 0
     * message : success
     * data : {"id":100,"couponname":"优惠券名称","type":"1.支付优惠 2.减免优惠","coupon_des":"券描述","coupon_udes":"使用描述","shopid":100,"couponnums":100,"modcouponsnums":100,"starttime":"优惠券发放时间","endtime":"优惠券过期时间","getstarttime":"使用开始时间,时间戳","getendtime":"使用截止时间，时间戳","show_photo":["图片地址","图片地址"],"show_vedio":"视频地址","shop_logo":"图片地址","shop_name":"店铺名称","shop_addr":"店铺地址","open_time":"06:00-14:00 14:30-20:30","shop_des":"店铺简介","telphone":"电话号码"}
     */

    public String code;
    public String message;
    public DataBean data;

    /**
     * This is a non-static inner class, so creating it by reflection needs an outer instance; some
     * parsers may not fill it.
     */
    public class DataBean {
        /**
         * id : 100
         * couponname : 优惠券名称
         * type : 1.支付优惠 2.减免优惠
         * coupon_des : 券描述
         * coupon_udes : 使用描述
         * shopid : 100
         * couponnums : 100
         * modcouponsnums : 100
         * starttime : 优惠券发放时间
         * endtime : 优惠券过期时间
         * getstarttime : 使用开始时间,时间戳
         * getendtime : 使用截止时间，时间戳
         * show_photo : ["图片地址","图片地址"]
         * show_vedio : 视频地址
         * shop_logo : 图片地址
         * shop_name : 店铺名称
         * shop_addr : 店铺地址
         * open_time : 06:00-14:00 14:30-20:30
         * shop_des : 店铺简介
         * telphone : 电话号码
         */

        public int id;
        public String couponname;
        /**
         * Kept as a string; the sample lists payment discount and fee waiver as the options.
         */
        public String type;
        public String coupon_des;
        public String coupon_udes;
        public int shopid;
        public int couponnums;
        public int modcouponsnums;
        public String starttime;
        public String endtime;
        /**
         * The samples describe this as a timestamp, but it is kept as a string and must be parsed
         * before any comparison.
         */
        public String getstarttime;
        public String getendtime;
        public String show_vedio;
        /**
         * Longitude and latitude are strings; parse them before any map use.
         */
        public String longitude;// 经度
        public String latitude;// 纬度
        public String shop_logo;
        public String shop_name;
        public String shop_addr;
        public String open_time;
        public String shop_des;
        public String telphone;
        public List<String> show_photo;
        /**
         * Local UI state that defaults to false.
         */
        public boolean isCloseVoice = false;
        public int person_nums;
        public boolean isAlreadyHave;
    }
}
