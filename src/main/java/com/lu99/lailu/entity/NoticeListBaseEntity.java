/*
 * A response with a code, a message and a NoticeListDataEntity that wraps the list.
 */
package com.lu99.lailu.entity;

public class NoticeListBaseEntity {
    public String code;
    public String message;
    public NoticeListDataEntity data;
}
