/*
 * Flat response holding code, message, msg and phone_code strings.
 */
package com.lu99.lailu.modle;

public class SmsSend {

    public String code;
    public String message;
    public String msg;
    public String phone_code;
}
