/*
 * An int person field next to a list of CustomerEntity records.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class CustomerBaseEntity {
    public int person;
    public List<CustomerEntity> list;
}
