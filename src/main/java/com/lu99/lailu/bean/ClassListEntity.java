/*
 * Models a category-list response whose data.list items are ClassEntity objects, which keep only
 * the numeric id of each entry.
 */
package com.lu99.lailu.bean;

import java.util.List;

public class ClassListEntity {

    /**
     * code : 0
     * message : 获取成功
     * data : {"list":[{"id":1,"name":"苹果iPhone"},{"id":2,"name":"OPPO"},{"id":3,"name":"HUAWEI"},{"id":4,"name":"vivo"}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ClassEntity> list;
    }
}
