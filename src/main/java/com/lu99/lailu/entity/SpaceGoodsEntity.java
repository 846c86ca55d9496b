package com.lu99.lailu.entity;

/**
 * Only the id is mapped from the goods fields.
 */
public class SpaceGoodsEntity {

    /**
     * id : 2
     * category_id : 6
     * name : 拉拉拉222rsdf
     * nums : 4
     * price : 12.22
     * status : 2
     * main_pic :
     * pics : [" "]
     */

    public int id;
}
