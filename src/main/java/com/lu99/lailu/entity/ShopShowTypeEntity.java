/*
 * One show-type option; its selection marker, sure, is a String rather than a boolean.
 */
package com.lu99.lailu.entity;

public class ShopShowTypeEntity {
    public int id;
    public String uname;
    public String sure;// 是否选中
}
