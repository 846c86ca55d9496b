/*
 * A statistics payload holding month and message strings, a CountInfos block of totals, a
 * CountData list with per-day entries, and a hotscoupon list of MyCouponEntity items.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class DataCenterEntity {
    public String month;
    public String message;
    public CountInfos countinfos;
    public List<CountData> countdata;
    /**
     * Four coupon totals, all kept as ints.
     */
    public static class CountInfos{
        public int couponnums;
        public int couponusernums;
        public int couponrnums;
        public int couponnumsss;
    }
    public static class CountData{
        public int mouth;
        public int days;
        public int count;
        public int shopid;
        public int id;
    }
    public List<MyCouponEntity> hotscoupon;
}
