/*
 * Response envelope with a token beside the data, which holds one user's uid, mobile, nickname,
 * avatar and birthday.
 */
package com.lu99.lailu.entity;

public class UserDetailEntity {

    public String code;
    public DetailEntity data;
    public String token;
    public String message;

    public static class DetailEntity {

        public int uid;
        public String mobile;
        public String nickname;
        public String avatar;
        public String birthday;
    }
}
