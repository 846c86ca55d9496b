package com.lu99.lailu.entity;

import java.util.List;

/**
 * Shop profile.
 */
public class ShopInfoEntity {

    /**
     * gid : 经度,纬度
     * shop_name : 店铺名称
     * shop_category_id : 2
     * shop_category_name : 化妆品
     * shop_addr : 店铺地址
     * lon : 经度
     * lat : 纬度
     * telphone : 电话号码
     * is_tips_shop : 0
     * shop_des : 店铺描述！
     * show_vedio :
     * show_photo : ["abcd1.png","abcd1.png","abcd1.png"]
     * open_time : 10:00-16:00
     * shop_logo : /static/uploads/shop/2017-10-17/59e5368445002.png
     * state : 1
     * type : 2
     * shop_phone : 电话号码
     * licence : /static/uploads/shop/2017-10-09/59db6ca90ff30.png
     * shop_icard_up : /static/uploads/shop/2017-10-09/59db638c7ca51.png
     * shop_icard_down : /static/uploads/shop/2017-10-09/59db641b157cc.png
     * franch_id : 0
     * message : 客户备注信息
     * id : 12
     * status : 2
     * shop_head : 负责人
     * shop_uname : 客户名称
     * sort_order : 0
     * add_time : 1502787053
     * update_time : 1520904357
     * delete_time : 0
     */

    public String gid;
    public String shop_name;
    public int shop_category_id;
    public String shop_category_name;
    public String shop_addr;
    /**
     * Longitude and latitude are strings; parse them before use.
     */
    public String lon;
    public String lat;
    public String telphone;
    public int is_tips_shop;
    public String shop_des;
    public String show_vedio;
    public String open_time;
    public String shop_logo;
    public int state;
    public int type;
    public String shop_phone;
    public String licence;
    public String shop_icard_up;
    public String shop_icard_down;
    public int franch_id;
    public String message;
    public int id;
    public int status;
    public String shop_head;
    public String shop_uname;
    public int sort_order;
    public String add_time;
    public String update_time;
    public String delete_time;
    public List<String> show_photo;

    /**
     * Local UI state.
     */
    public boolean isCloseVoice;
}
