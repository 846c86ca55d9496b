package com.lu99.lailu.entity;

/**
 * Space summary.
 */
public class SpaceInfoEntity {
    public int id;// 自增id
    public String space_id;// 空间id
    public String space_name;// 空间名称
    public String space_logo;// 空间封面图
    public String back_img;// 空间背景图
    public String space_type_name;// 协议名称（家庭/学校/班级/）
    public int space_type_pid;// 特殊功能
    public int uid;// 用户id
    public int is_default;// 是否是默认空间
    public String school_id;// 学校id
    public String school_name;// 学校名称
    public String add_time;// 创建时间
    public String update_time;// 最后更新时间
    public int space_people_number;// 人数
    public int relationtype;// 关系类型（用于显示家庭空间信息标签）
    /**
     * Local flag; it is true when this space's id matches the current space id.
     */
    public boolean isCreate;// 该对象用来判断是否归属某个空间（spaceId == id 为true）
}
