/*
 * One published post: its ids, an image list, a single vediolist string, timestamps held as
 * strings, tags, counts, embedded comments and poster info.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceUserPublishInfoEntity {

    public int id;
    public int uid;
    public int space_id;
    public List<String> imagelist;
    /**
     * vediolist is a single String, while imagelist above is a List.
     */
    public String vediolist;
    public String add_time;
    public String update_time;
    public String delete_time;
    public String type;
    public String upcontent;
    public String tags;
    public int agree_num;
    public int commit_num;
    public int state;
    public List<SpaceUserCommentEntity> commit_list;
    public UserData userdata;   //发布人信息
    public String photo_time;
    public String space_name;
    public boolean isClickMoreImageView = false; //是否点击查看更多照片  默认为false
    public int code;      //发布空间是否成功  0:空间黑名单 1:成功 2:内容敏感，等待审核
    public String msg;      //发布空间的失败提示
    public int is_tips;  //上传之后是否查看过 0 :查看过 1：没查看过
    public String commit_tips; //评论提示
    public int user_is_agree; //用户是否点过赞 //0 没赞 1 赞过


    /**
     * UserData is a non-static inner class, so each instance belongs to an enclosing
     * SpaceUserPublishInfoEntity object.
     */
    public class UserData {
        public String nickname;
        public String avator;
    }
}
