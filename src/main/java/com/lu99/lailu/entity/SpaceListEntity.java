/*
 * Models a space-list response in which data is an array of DataBean, one per space. Each entry
 * holds string space and school ids, numeric type, owner and member-count fields, and a local
 * isAdd flag.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceListEntity {

    /**
     * code : 0
     * message : 成功请求
     * data : [{"id":2,"space_id":"19602b2b83b89b11c562abb0bfd0af91","space_name":"进口","space_logo":"/static","back_img":"","space_type_name":"家庭","space_type_pid":1,"uid":1,"is_default":1,"school_id":"","add_time":"1517905174","update_time":"1517905574","space_people_number":3,"relationtype":2}]
     */

    public String code;
    public String message;
    /**
     * Both msg and message are declared, so read whichever one the endpoint sends; the one that is
     * absent stays null.
     */
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 2
         * space_id : 19602b2b83b89b11c562abb0bfd0af91
         * space_name : 进口
         * space_logo : /static
         * back_img :
         * space_type_name : 家庭
         * space_type_pid : 1
         * uid : 1
         * is_default : 1
         * school_id :
         * add_time : 1517905174
         * update_time : 1517905574
         * space_people_number : 3
         * relationtype : 2
         */

        public int id;
        /**
         * space_id is a string key that is separate from the numeric id field above it.
         */
        public String space_id;
        public String space_name;
        public String space_logo;
        public String back_img;
        public String space_type_name;
        public int space_type_pid;
        public int uid;
        public int is_default;
        public String school_id;
        public String add_time;
        public String update_time;
        public int space_people_number;
        public int relationtype;

        /**
         * This flag has no key in the sample and starts false.
         */
        public boolean isAdd = false;// 是否显示添加按钮
    }
}
