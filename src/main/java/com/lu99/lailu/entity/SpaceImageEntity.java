/*
 * A response whose data is a list of image path strings, which are relative in the sample.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceImageEntity {

    /**
     * code : 0
     * message : 成功请求
     * data : ["/static/uploads/product/20171103/59fb5b307598b.png"]
     */

    public String code;
    public String message;
    public List<String> data;
}
