/*
 * Models a region-list response in which each RegionInfo has an id, a parent pid (0 at the top
 * level in the sample), a level and a letters string.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class RegionInfoEntity {


    /**
     * code : 0
     * data : [{"id":1,"name":"北京","pid":0,"level":1,"letters":"B"}]
     * message : success
     */

    public String code;
    public String message;
    public List<RegionInfo> data;

    public static class RegionInfo {
        public int id;
        public String name;
        public int pid;
        public int level;
        public String letters;
    }
}
