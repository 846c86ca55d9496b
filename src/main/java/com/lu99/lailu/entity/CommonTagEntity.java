/*
 * A selectable option with an id, a name, a parent p_id and a local checked flag.
 */
package com.lu99.lailu.entity;

public class CommonTagEntity {
    /**
     * id : 9
     * name : 2010
     * p_id : 0
     */
    public int id;
    public String name;
    public int p_id;

    public boolean checked;// 是否选中
}
