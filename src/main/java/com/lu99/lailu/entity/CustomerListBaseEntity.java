/*
 * A response with a code, a message and a CustomerBaseEntity as data.
 */
package com.lu99.lailu.entity;

public class CustomerListBaseEntity {
    public String code;
    public String message;
    public CustomerBaseEntity data;
}
