/*
 * Groups MyCouponEntity items into three separate lists, listA to listC.
 */
package com.lu99.lailu.entity;

import java.util.List;

// 识别核销二维码
public class CouponWriteOffBaseEntity {
    public List<MyCouponEntity> listA;
    public List<MyCouponEntity> listB;
    public List<MyCouponEntity> listC;
}
