/*
 * Response envelope whose data is a plain list of tag strings.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceTagEntity {

    public String code;
    public String message;
    public List<String> data;
}
