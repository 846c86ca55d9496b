/*
 * Models a goods-list response whose data.list items are GoodsEntity objects. Sample keys such as
 * is_hot, view_num and favorite_num have no matching field in GoodsEntity.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class GoodsListEntity {

    /**
     * code : 0
     * message : success
     * data : {"list":[{"id":1,"publish_id":100,"category_id":1,"product_no":"123456","name":"production name","main_pic":"image path","pics":["image path","image path"],"ispic":1,"description":"description","introduce":"<p>商品详情<\/p>","inventory":100,"attr_id":100,"is_hot":1,"is_recommend":1,"view_num":1,"sale_num":1,"favorite_num":1,"sort_order":1,"type":1,"price":"2.99","status":1,"add_time":1,"update_time":1,"delete_time":1}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public List<GoodsEntity> list;

    }
}
