package com.lu99.lailu.bean;

/**
 * The id and the name are mapped; pictures, prices and stock shown in the sample are not kept on
 * this object.
 */
public class ClassGoodsEntity {

    /**
     * id : 1
     * publish_id : 1
     * category_id : 6
     * product_no : 6432961090
     * name : 理发套装 数控电动
     * main_pic : ['/static/uploads/product/20170726/5977153098c8f.jpg']
     * pics : ["","/static/uploads/product/20170807/598792a96c116.jpg","/static/uploads/product/20170807/598792b0a992f.jpg","/static/uploads/product/20170807/598792b2ba750.jpg"]
     * is_pic : 1
     * description : 商品描述
     * introduce : <p>商品详情</p>
     * inventory : 50
     * attr_id : 0
     * is_hot : 0
     * is_recommend : 0
     * view_num : 0
     * sale_num : 0
     * favorite_num : 0
     * sort_order : 0
     * type : 1
     * landing_price : 100.00
     * land_price : 100.00
     * status : 1
     */

    public int id;
    public String name;

}
