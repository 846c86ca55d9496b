/*
 * A response with a code, a message and one NoticeEntity as data.
 */
package com.lu99.lailu.entity;

public class NoticeBaseEntity {
    public String code;
    public String message;
    public NoticeEntity data;
}
