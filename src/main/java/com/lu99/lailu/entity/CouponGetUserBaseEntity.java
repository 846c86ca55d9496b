/*
 * A response holding a code, a message and a list of user-coupon records.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class CouponGetUserBaseEntity {
    public String code;
    public String message;
    public List<CouponGetUserEntity> data;
}
