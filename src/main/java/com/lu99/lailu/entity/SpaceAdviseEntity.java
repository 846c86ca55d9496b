/*
 * Models a space-notice response. Next to the code and message sits a top-level is_show_tips
 * boolean, and data carries the notice text together with int flags and timestamp strings.
 */
package com.lu99.lailu.entity;

public class SpaceAdviseEntity {


    /**
     * code : 0
     * message : 实力打发
     * is_show_tips : false
     * data : {"is_recommend_home":0,"space_advise":"水電費","id":"27","is_read":0,"update_time":"1526438538","add_time":"1527069844"}
     */

    public String code;
    public String message;
    public DataBean data;
    public boolean is_show_tips;

    public static class DataBean {
        /**
         * is_recommend_home : 0
         * space_advise : 水電費
         * id : 27
         * is_read : 0
         * update_time : 1526438538
         * add_time : 1527069844
         */

        public int is_recommend_home;
        public String space_advise;
        /**
         * The sample sends id as the quoted value 27, but it is held here as an int;
         * is_recommend_home and is_read are int flags, both 0 in the sample.
         */
        public int id;
        public int is_read;
        public String update_time;
        public String add_time;
    }
}
