/*
 * Wraps a list of OrderProductEntity inside data, so reaching a product nests twice:
 * data.list[i].data.list[j] gives a ClassGoodsEntity that carries an id and a name.
 */
package com.lu99.lailu.bean;

import java.util.List;

public class OrderProductListEntity {

    /**
     * code : 0
     * message : success
     * data : {"list":[{"id":27,"user_id":100,"property_id":1,"order_no":"17100324135","num":1,"ischeck":0,"product":{"id":1,"publish_id":100,"category_id":1,"product_no":"123456","name":"production name","main_pic":"image path","pics":["image path","image path"],"ispic":1,"description":"description","introduce":"<p>商品详情<\/p>","inventory":98,"attr_id":100,"is_hot":1,"is_recommend":1,"view_num":1,"sale_num":1,"favorite_num":1,"sort_order":1,"type":1,"landing_price":2.99,"land_price":1.99,"status":1}}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * Each element is a whole OrderProductEntity with its own code, message and data, not a
         * single product record.
         */
        public List<OrderProductEntity> list;
    }
}
