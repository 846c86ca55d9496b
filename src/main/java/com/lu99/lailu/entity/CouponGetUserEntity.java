/*
 * One record holding ids, the user's nickname and avatar, a coupon name, a title and a time.
 */
package com.lu99.lailu.entity;

public class CouponGetUserEntity {
    public String createtime;
    public String title;
    public String nickname;
    public String couponname;
    public int id;
    public int userid;
    public String avator;
}
