/*
 * A response whose data.order_id is a string, so leading zeros such as those in 000108 are kept.
 */
package com.lu99.lailu.entity;

public class OrderResultEntity {

    /**
     * code : 0
     * message : success
     * data : {"order_id":"000108"}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * order_id : 000108
         */

        public String order_id;
    }
}
