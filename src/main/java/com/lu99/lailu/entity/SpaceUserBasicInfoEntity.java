/*
 * Response envelope whose data holds one user's avatar and nickname, plus two counts, each paired
 * with a display text.
 */
package com.lu99.lailu.entity;

public class SpaceUserBasicInfoEntity {

    public String code;
    public String message;
    public UserBasicInfo data;

    public static class UserBasicInfo {

        public String avatar;
        public String nickname;
        public int agree_num;
        public String agree_text;
        public int space_num;
        public String space_text;

    }
}
