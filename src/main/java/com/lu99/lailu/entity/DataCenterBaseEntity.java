/*
 * A response with a code, a message and a single DataCenterEntity as data.
 */
package com.lu99.lailu.entity;

public class DataCenterBaseEntity {
    public String code;
    public String message;
    public DataCenterEntity data;
}
