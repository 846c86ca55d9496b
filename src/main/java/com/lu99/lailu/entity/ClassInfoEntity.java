package com.lu99.lailu.entity;

import java.util.List;

/**
 * Models the class-setup options response. data is a ClassInfo holding seven option lists (years,
 * school types and class levels), and each entry is a CommonTagEntity with an id, a name and a
 * p_id.
 */
public class ClassInfoEntity {

    /**
     * message : success
     * code : 0
     * data : {"year":[{"id":9,"name":"2010","p_id":0},{"id":10,"name":"2011","p_id":0}],"schooltype":[{"id":22,"name":"专科","p_id":0},{"id":19,"name":"幼儿园","p_id":0}],"highclass":[{"id":1,"name":"数学系","p_id":0},{"id":2,"name":"中文系","p_id":0}],"primaryclass":[{"id":6,"name":"一年级","p_id":0},{"id":8,"name":"三年级","p_id":0}],"childclass":[{"id":23,"name":"小班","p_id":0},{"id":24,"name":"中班","p_id":0}],"schoolclass":[{"id":12,"name":"化机1","p_id":0},{"id":13,"name":"化机1队","p_id":0}],"middleclass":[{"id":3,"name":"初一","p_id":0},{"id":4,"name":"初二","p_id":0}]}
     */

    public String message;
    public String code;
    public ClassInfo data;

    public static class ClassInfo {

        /**
         * The field names match the response keys in the sample above, and every entry in the
         * sample has p_id 0.
         */
        public List<CommonTagEntity> year;
        public List<CommonTagEntity> schooltype;
        public List<CommonTagEntity> highclass;
        public List<CommonTagEntity> primaryclass;
        public List<CommonTagEntity> childclass;
        public List<CommonTagEntity> schoolclass;
        public List<CommonTagEntity> middleclass;

    }
}
