/*
 * Generic response envelope with a string code, a message and a payload of type T.
 */
package com.lu99.lailu.net;

public class LujiujiuBaseEntity<T> {
    public String code;
    public String message;
    public T data;
}
