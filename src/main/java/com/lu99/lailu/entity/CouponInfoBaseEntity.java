/*
 * A response with a code, a message and a single CouponInfoEntity as data.
 */
package com.lu99.lailu.entity;

public class CouponInfoBaseEntity {
    public String code;
    public String message;
    public CouponInfoEntity data;
}
