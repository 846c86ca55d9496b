/*
 * One customer: a numeric id plus avatar, nickname, username and mobile strings.
 */
package com.lu99.lailu.entity;

public class CustomerEntity {
    public int id;
    public String avator;
    public String nickname;
    public String username;
    public String mobile;
}
