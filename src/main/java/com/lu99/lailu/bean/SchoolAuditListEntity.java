/*
 * Models a school-audit list response whose data.list items are SchoolAuditEntity objects. That
 * class declares no fields, so only the number of items in the list can be read.
 */
package com.lu99.lailu.bean;

import java.util.List;

public class SchoolAuditListEntity {

    /**
     * code : 0
     * message : success
     * data : {"list":[{"id":1,"user_id":1,"authid":[{"id":1,"name":"age30"}],"type_id":1,"grade_id":[{"id":1,"parent_id":0,"name":"初中"},{"id":2,"parent_id":0,"name":"高中"}],"class_id":[{"id":1,"parent_id":0,"name":"七年级计算机"},{"id":2,"parent_id":0,"name":"高三"}],"name":"school name","role_id":1,"realname":"name","cardno":"1234567890","audit":0,"create_time":1496739376,"update_time":1496739376,"version":1,"status":"audit"}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<SchoolAuditEntity> list;
    }
}
