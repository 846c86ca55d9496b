package com.lu99.lailu.tools.base;

/**
 * Plain server answer: code "1" on success, the message to show, and an optional text payload.
 */
public class BaseModel {
    public String code;
    public String message;
    public String data;
}
