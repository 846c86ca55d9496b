/*
 * Holds a response envelope whose data is a list of users, each with avatar, nickname, two ids and
 * an is_sure flag.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceNoticeReadUserEntity {

    public String code;
    public String message;
    public List<NoticeReadUserEntity> data;

    public static class NoticeReadUserEntity {

        public String avator;
        public String nickname;
        public String id;
        public String uid;

        public boolean is_sure;
    }
}
