package com.lu99.lailu.bean;

/**
 * The id, the name and the school type are mapped; parent_id and is_show are dropped.
 */
public class SchoolEntity {

    /**
     * id : 1
     * name : 利
     * parent_id : 0
     * is_show : 1
     */

    public int id;
    public String name;
    public String school_type;

}
