/*
 * Models the identity options for a space. data holds a kemu list and a homerelation list, and
 * each entry has an id and a name as strings; relation entries also carry checked.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class SpaceIdentityInfo {

    /**
     * code : 0
     * message : 请求成功
     * data : {"kemu":[{"id":"10","name":"物理"},{"id":"5","name":"语文"},{"id":"11","name":"英语"},{"id":"9","name":"美术"}],"homerelation":[{"id":"1","name":"爸爸","checked":"2"},{"id":"2","name":"妈妈","checked":"0"},{"id":"3","name":"爷爷","checked":"0"},{"id":"4","name":"奶奶","checked":"0"}]}
     */

    public String code;
    public String message;
    public IdentityEntity data;

    public static class IdentityEntity {
        public List<KemuEntity> kemu;
        public List<RelationEntity> homerelation;

        public static class KemuEntity {
            /**
             * id : 10
             * name : 物理
             */

            public String id;
            public String name;
        }

        public static class RelationEntity {
            /**
             * id : 1
             * name : 爸爸
             * checked : 2
             */

            public String id;
            public String name;
            /**
             * checked is a string, 2 for the first entry and 0 for the others in the sample, so
             * compare it with equals rather than as a number.
             */
            public String checked;
        }
    }
}
