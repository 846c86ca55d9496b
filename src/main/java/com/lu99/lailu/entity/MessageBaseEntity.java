/*
 * A response with a code, a message and a top-level list of MessageEntity items.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class MessageBaseEntity {
    public String code;
    public String message;
    public List<MessageEntity> list;
}
