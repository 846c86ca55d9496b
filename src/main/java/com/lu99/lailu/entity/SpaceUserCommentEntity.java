/*
 * Flat record for one comment: its ids, author, text, the user and comment it replies to, and a
 * tcype kind flag.
 */
package com.lu99.lailu.entity;

public class SpaceUserCommentEntity {

    public int aid;
    public String add_time;
    public int id;
    public int re_id;
    public String re_text;
    public int commit_uid;
    public String avator;
    public String nickname;
    public String content;
    public int pid;
    public int re_user_id;
    public String re_nickname;
    public String re_avatar;
    public int tcype; //0 评论空间  1 评论通知

}
