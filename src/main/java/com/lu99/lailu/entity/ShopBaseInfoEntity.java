/*
 * Models a shop base-info response in which data.store is a ShopInfoEntity and data.showtype lists
 * ShopShowTypeEntity options with an id and a uname.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class ShopBaseInfoEntity {

    /**
     * code : 0
     * message : success
     * data : {"store":{},"showtype":[{"id":2,"uname":"手机维修"},{"id":1,"uname":"手机销售"}]}
     */

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public ShopInfoEntity store;
        public List<ShopShowTypeEntity> showtype;
    }
}
