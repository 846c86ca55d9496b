/*
 * A response with a code, a message and data holding the three coupon lists.
 */
package com.lu99.lailu.entity;

public class CouponWriteOffListEntity {
    public String code;
    public String message;
    public CouponWriteOffBaseEntity data;
}
