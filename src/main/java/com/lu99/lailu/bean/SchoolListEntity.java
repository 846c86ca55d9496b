/*
 * Models a school-list response whose data.list items are SchoolEntity records with an id, a name
 * and a school_type.
 */
package com.lu99.lailu.bean;

import java.util.List;

public class SchoolListEntity {

    /**
     * code : 0
     * message : 获取成功
     * data : {"list":[{"id":1,"name":"利","parent_id":0,"is_show":1}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<SchoolEntity> list;
    }
}
