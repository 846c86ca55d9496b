/*
 * A response whose data is a bare list of integers, holding one value in the sample, rather than
 * an object.
 */
package com.lu99.lailu.entity;

import java.util.List;

/**
 * 商品添加折扣成功后的实体类
 */

public class GoodsDiscountEntity {

    /**
     * message : success
     * code : 0
     * data : [100]
     */

    public String message;
    public String code;
    public List<Integer> data;
}
