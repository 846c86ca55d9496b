/*
 * Models an address-list response whose data array maps to DataBean, one entry per saved address.
 * Region codes are kept as ints next to their display names.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class AddressEntity {


    /**
     * code : 0
     * data : [{"add_time":"1517039281","address_id":2,"city":1000,"city_name":"","county":1001,"county_name":"","id":1,"isSelect":false,"is_default":1,"name":"sdf","province":1001,"province_name":"","uid":1,"update_time":"1517103935"}]
     * message : success
     */

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * add_time : 1517039281
         * address_id : 2
         * city : 1000
         * city_name :
         * county : 1001
         * county_name :
         * id : 1
         * isSelect : false
         * is_default : 1
         * name : sdf
         * province : 1001
         * province_name :
         * uid : 1
         * update_time : 1517103935
         */

        public String add_time;
        /**
         * address and tel have no key in the sample above, so they stay null when a response
         * leaves them out.
         */
        public String address;
        public int address_id;
        public int city;
        public String city_name;
        public int county;
        public String county_name;
        public int id;
        /**
         * isSelect is a boolean, while is_default is an int; the sample shows isSelect as false
         * and is_default as 1.
         */
        public boolean isSelect;
        public int is_default;
        public String name;
        public int province;
        public String province_name;
        public String tel;
        public int uid;
        public String update_time;
    }
}
