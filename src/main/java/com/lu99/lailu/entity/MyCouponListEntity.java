/*
 * A response with a code, a message and one page of coupons as data.
 */
package com.lu99.lailu.entity;

public class MyCouponListEntity {
    public String code;
    public String message;
    public MyCouponBaseEntity data;
}
