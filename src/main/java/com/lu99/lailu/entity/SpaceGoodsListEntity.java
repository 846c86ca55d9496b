/*
 * Models a space-goods response whose data.list items are SpaceGoodsEntity objects, which keep
 * only each item's numeric id.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceGoodsListEntity {

    /**
     * code : 0
     * message : 成功请求
     * data : {"list":[{"id":2,"category_id":6,"name":"拉拉拉222rsdf","nums":4,"price":12.22,"status":2,"main_pic":"","pics":[" "]}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<SpaceGoodsEntity> list;
    }
}
