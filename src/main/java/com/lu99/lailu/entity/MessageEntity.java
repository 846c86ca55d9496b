package com.lu99.lailu.entity;

/**
 * One message.
 */
public class MessageEntity {
    public int id;
    public int puid;// 归属用户
    public int shopid;// 归属门户
    public String title;// 标题
    public String detail;// 详情
    public int business_id;// 业务id
    public int business_type;// 业务类型（1:优惠券）
    /**
     * Any value greater than 0 counts as read.
     */
    public int is_read;// 是否已读（0:未读;大于0:已读）
    public String add_time;// 创建时间
    public String is_delete_time;// 删除时间
    public String user_is_delete_time;// 用户删除时间
    public int type;// 消息类型
    public String coupon_name;// 优惠券名字
    public String nickname;// 领取人昵称
    public String avator;// 领取人头像
}
