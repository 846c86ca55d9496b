package com.lu99.lailu.entity;

/**
 * Result of adding a coupon.
 */
public class AddCouponResultEntity {

    /**
     * code : 0
     * message : success
     * data : {"coupon_id":"材料数字化"}
     */

    public String code;
    public String message;
    public DataBean data;

    /**
     * The coupon_id is mapped as a string, not an int.
     */
    public static class DataBean {
        /**
         * coupon_id : 材料数字化
         */

        public String coupon_id;
    }
}
