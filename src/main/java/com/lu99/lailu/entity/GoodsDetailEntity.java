package com.lu99.lailu.entity;

import java.util.List;

/**
 * Goods detail response.
 */
public class GoodsDetailEntity {

    /**
     * code : 0
     * message : success
     * data : {"id":1,"publish_id":100,"category_id":1,"product_no":"123456","name":"production name","main_pic":"image path","pics":["image path","image path"],"ispic":1,"description":"description","introduce":"<p>商品详情<\/p>","inventory":100,"attr_id":100,"is_hot":1,"is_recommend":1,"view_num":1,"sale_num":1,"favorite_num":1,"sort_order":1,"type":1,"price":"2.99","status":1,"add_time":1,"update_time":1,"delete_time":1}
     */

    public String code;
    public String message;
    public DataBean data;

    /**
     * Only fields declared here are parsed; is_hot, view_num and the other flags in the sample are
     * dropped.
     */
    public static class DataBean {
        /**
         * id : 1
         * publish_id : 100
         * category_id : 1
         * product_no : 123456
         * name : production name
         * main_pic : image path
         * pics : ["image path","image path"]
         * ispic : 1
         * description : description
         * introduce : <p>商品详情</p>
         * inventory : 100
         * attr_id : 100
         * is_hot : 1
         * is_recommend : 1
         * view_num : 1
         * sale_num : 1
         * favorite_num : 1
         * sort_order : 1
         * type : 1
         * price : 2.99
         * status : 1
         * add_time : 1
         * update_time : 1
         * delete_time : 1
         */

        public int id;
        public int publish_id;
        public int category_id;
        public String product_no;
        public String name;
        public String main_pic;
        public int ispic;
        public String description;
        public String introduce;
        public int inventory;
        public int attr_id;
        public int sale_num;
        public int type;
        /**
         * Price is kept as a string such as 2.99; parse it as a decimal, not a float, for sums.
         */
        public String price;
        public int status;
        /**
         * The sample sends numbers here; they map into strings.
         */
        public String add_time;
        public String update_time;
        public String delete_time;
        public List<String> pics;
    }
}
