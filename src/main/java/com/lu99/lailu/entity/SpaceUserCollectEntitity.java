/*
 * Response envelope whose data lists image records, with an is_self_space int kept beside the list
 * rather than inside each item.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceUserCollectEntitity {

    public String code;
    public String message;
    public List<ImageEntity> data;
    public int is_self_space;

    public static class ImageEntity {

        public int add_time;
        public String filename;
        public String fileurl;
        public int id;
        public int uid;
        public int upd_time;
        /**
         * isCheck starts as false for each record.
         */
        public boolean isCheck;

    }

}
