/*
 * Models an order-list response in which data is an array of OrderEntity summaries, each with a
 * product list of ProductEntity lines. These nested classes are separate from the same-named ones
 * in OrderDetailEntity and carry fewer fields.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class OrderListEntity {

    /**
     * code : 0
     * message : success
     * data : [{"id":30,"order_no":"171103181746544X","status":3,"status_text":"已发货","user_note":"","pay_amount":"5.00","product":[{"product_id":8,"name":"合作立体葡萄刺绣床上用品四件套","main_pic":"image path","price":"5.00","num":1,"amount":"5.00","discount":2}]}]
     */

    public String code;
    public String message;
    public List<OrderEntity> data;

    public static class OrderEntity {
        /**
         * id : 30
         * order_no : 171103181746544X
         * status : 3
         * status_text : 已发货
         * user_note :
         * pay_amount : 5.00
         * product : [{"product_id":8,"name":"合作立体葡萄刺绣床上用品四件套","main_pic":"image path","price":"5.00","num":1,"amount":"5.00","discount":2}]
         */

        public int id;
        public String order_no;
        /**
         * A numeric status whose display wording is in status_text; it is 3 in the sample.
         */
        public int status;
        public String status_text;
        public String user_note;
        /**
         * A string amount, 5.00 in the sample, which equals the amount of the sample's single
         * line.
         */
        public String pay_amount;
        public List<ProductEntity> product;

        public static class ProductEntity {
            /**
             * product_id : 8
             * name : 合作立体葡萄刺绣床上用品四件套
             * main_pic : image path
             * price : 5.00
             * num : 1
             * amount : 5.00
             * discount : 2
             */

            public int product_id;
            public String name;
            public String main_pic;
            public String price;
            public int num;
            public String amount;
            /**
             * An integer discount per line, 2 in the sample; the ProductEntity in
             * OrderDetailEntity has no such field.
             */
            public int discount;
        }
    }
}
