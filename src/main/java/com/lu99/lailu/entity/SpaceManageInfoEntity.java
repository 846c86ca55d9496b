/*
 * Models the space-management response. Its list field holds a single DataBean rather than an
 * array; it pairs many is_show_* int fields with text fields and carries the members in userlist.
 * Ids in this class are strings, whereas the space list uses ints.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceManageInfoEntity {
    public String code;
    public String message;
    public String msg;
    /**
     * Named list, but typed as a single DataBean object.
     */
    public DataBean list;

    public static class DataBean {
        /**
         * space_id : a83218e50c3b51ca1ef27a48f7796338
         * is_show_spacename : 0
         * spacename_name : 1111
         * is_show_spacelogo : 1
         * spacelogo_btn_url : /static/uploads/space/20180208/5a7bcef6c5cb6.jpg
         * spacelogo_btn_text : 空间封面
         * backimg : 空间背景
         * is_admin_user : 1
         * spacename_btn_text : 空间名称
         * is_show_member_management : 1
         * member_management_text : 成员管理
         * is_show_graduationbook : 1
         * graduationbook_text : 电子毕业留念册
         * graduationbook_show_text : 人教版点都是多余，矮碗，NI教育讲兔哦宇耳顺安鹅我亲哈哈
         * is_show_classbook : 1
         * classbook_text : 电子班级通讯录
         * is_show_blacklist : 1
         * blacklist_text : 云端·黑名单
         * is_show_delspacebtn : 1
         * button_delspace_text : 删除空间按钮返回的文字
         * userlist : [{"id":"成员id","avator":"头像路径","nickname":"昵称","uid":"用户id"}]
         * notice_text : 云端·空间公安
         * is_show_notice : 1
         * userusernums : 6
         */

        public String space_id;
        public int is_show_spacename;
        public String spacename_name;
        public int is_show_spacelogo;
        public String spacelogo_btn_url;
        public String spacelogo_btn_text;
        public String backimg;
        /**
         * is_admin_user and the is_show_* values are ints. In the sample they are 1, except
         * is_show_spacename, which is 0.
         */
        public int is_admin_user;
        public String spacename_btn_text;
        public int is_show_member_management;
        public String member_management_text;
        public int is_show_graduationbook;
        public String graduationbook_text;
        public String graduationbook_show_text;
        /**
         * Has no key in the sample above and stays 0 when the response leaves it out.
         */
        public int is_show_gadmingraduationbook;
        public int is_show_classbook;
        public String classbook_text;
        public int is_show_blacklist;
        public String blacklist_text;
        public int is_show_delspacebtn;
        public String button_delspace_text;
        public String notice_text;
        public int is_show_notice;
        /**
         * Kept as a String, although the sample writes it as the number 6.
         */
        public String userusernums;
        public List<UserBean> userlist;

        /**
         * One member, with string id and uid fields plus an avatar and a nickname.
         */
        public static class UserBean {
            /**
             * id : 成员id
             * avator : 头像路径
             * nickname : 昵称
             * uid : 用户id
             */

            public String id;
            public String avator;
            public String nickname;
            public String uid;

            /**
             * Neither flag has a key in the response; both default to false.
             */
            public boolean isAddUser;// 是否是添加用户按钮
            public boolean isDeleteUser;// 是否是删除用户按钮
        }
    }
}
