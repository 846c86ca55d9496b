/*
 * Response envelope with a token, whose DataBean holds one account's profile, address, timestamp,
 * money, red-count and type fields.
 */
package com.lu99.lailu.entity;

public class UserEntity {

    public String code;
    public DataBean data;
    public String token;
    public String message;

    /**
     * getData and setData only read and write the public data field, which callers can also reach
     * directly.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int id;
        public int uid;
        public String uname;
        public String avator;
        public String account;
        public String email;
        public String addr;
        public String addrarea;
        public String addrareadetai;
        public String add_time;
        public String delete_time;
        public String update_time;
        public int state;
        public int sort_order;
        /**
         * Both money fields are strings, so any arithmetic on them needs parsing first.
         */
        public String account_money;
        public String account_order_money;
        public int rednums;
        public boolean is_show_red;
        public String shop_des;
        public int account_type;
        public String mobile;
    }
}
