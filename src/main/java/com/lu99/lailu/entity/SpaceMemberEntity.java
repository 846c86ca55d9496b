/*
 * A response whose data lists MemberEntity rows with string ids, an int is_admin_user and a local
 * isCheck flag that starts false.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceMemberEntity {
    public String code;
    public String message;
    public List<MemberEntity> data;

    public static class MemberEntity {
        public String id;
        public String avator;
        public String nickname;
        public String uid;
        public int is_admin_user;
        public boolean isCheck = false;
    }
}
