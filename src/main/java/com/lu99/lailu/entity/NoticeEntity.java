/*
 * One notice. isread starts at -1, so a value that was never filled can be told apart from 0 and
 * 1.
 */
package com.lu99.lailu.entity;

public class NoticeEntity {
    public int id;
    public String title;
    public String content;
    public String add_time;
    public int isread = -1;// 是否已读，0：未读，1：已读
}
