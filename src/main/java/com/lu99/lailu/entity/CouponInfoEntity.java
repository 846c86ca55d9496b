/*
 * Coupon details in which the counts are ints, the times and descriptions are strings, and
 * coupon_type is an int code whose meanings are noted beside it.
 */
package com.lu99.lailu.entity;

public class CouponInfoEntity {
    public int id;
    public int shopid;
    public String couponname;
    public String type;
    public int couponnums;
    public String starttime;
    public String endtime;
    public String getstarttime;
    public String getendtime;
    public String coupon_des;
    public String coupon_udes;
    public String shop_des;
    public int couponusernums;
    public int person_nums;
    public String couponimg;
    public String title;
    public int coupon_type;// 1发放 2回收 3分享 4领取
}
