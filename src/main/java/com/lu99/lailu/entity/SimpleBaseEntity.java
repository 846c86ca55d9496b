/*
 * A minimal response shape carrying only a code and a message, both strings.
 */
package com.lu99.lailu.entity;

public class SimpleBaseEntity {
    public String code;
    public String message;
}
