/*
 * One goods record as used in the items of GoodsListEntity. The price and the times are strings,
 * pics is a list of image path strings, and counters such as inventory and sale_num are ints.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class GoodsEntity {
    public int id;
    public int publish_id;
    public int category_id;
    public String product_no;
    public String name;
    public String main_pic;
    public int ispic;
    public String description;
    public String introduce;
    public int inventory;
    public int attr_id;
    public int sale_num;
    public int type;
    public String price;
    public int status;
    public List<String> pics;
    public String add_time;
    public String update_time;
    public String delete_time;
}
