/*
 * Models a product response with a string code and message. data.list reuses ClassGoodsEntity, so
 * only the id and name of each product are read, and the price strings in the sample have no field
 * here.
 */
package com.lu99.lailu.bean;

import java.util.List;

public class OrderProductEntity {

    /**
     * code : 0
     * message : success
     * data : {"list":[{"id":1,"publish_id":100,"category_id":1,"name":"production name","main_pic":"image path","pics":["image path","image path"],"ispic":1,"description":"description","introduce":"<p>商品详情<\/p>","inventory":0,"attr_id":100,"is_hot":1,"is_recommend":1,"view_num":0,"sale_num":0,"favorite_num":0,"sort_order":1,"type":1,"landing_price":"2.99","land_price":"1.99","status":1}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ClassGoodsEntity> list;
    }
}
