/*
 * Models a space-notice list response in which every NoticeEntity field, including read_num and
 * the timestamps, is a String, so counts such as 15 need parsing before arithmetic. The nested
 * NoticeEntity hides com.lu99.lailu.entity.NoticeEntity inside this class.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceNoticeEntity {

    /**
     * code : 0
     * message : success
     * data : [{"id":"1","space_advise":"第一条空间公告","read_num":"15","update_time":"1526565307","add_time":"1526565307"}]
     */

    public String code;
    public String message;
    public List<NoticeEntity> data;

    public static class NoticeEntity {
        /**
         * id : 1
         * space_advise : 第一条空间公告
         * read_num : 15
         * update_time : 1526565307
         * add_time : 1526565307
         */

        public String id;
        public String space_advise;
        public String read_num;
        public String update_time;
        public String add_time;
    }
}
