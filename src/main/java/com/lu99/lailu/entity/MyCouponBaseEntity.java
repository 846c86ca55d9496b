/*
 * A page of MyCouponEntity items together with its paging counters.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class MyCouponBaseEntity {
    public int page; // 当前页
    public int perpage; // 每页数量
    public int allpage; // 总页
    public List<MyCouponEntity> list;
}
