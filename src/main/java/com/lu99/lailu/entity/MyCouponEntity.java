package com.lu99.lailu.entity;

/**
 * Coupon list item.
 */
public class MyCouponEntity {
    public int id;
    public int couponnums;// 优惠券发放总量
    public int modcouponsnums;// 优惠券额度
    public int couponrnums;// 优惠券回收总量
    public String couponname;// 优惠券名称
    public int iscancel;// 是否已失效
    public String starttime;// 有效期开始时间
    public String endtime;// 有效期结束时间
    public String getstarttime;// 使用开始日期，时间戳
    public String getendtime;// 使用截止日期，时间戳

    /**
     * The codes are 1 issued, 2 shared and 3 recycled, so they differ from coupon_type in
     * CouponInfoEntity.
     */
    public int isnew;// 是否是我的新优惠券，1:发放 2:分享 3:回收

    /**
     * Local UI state.
     */
    public boolean isShowCheck = false;// 是否显示多选按钮
}
