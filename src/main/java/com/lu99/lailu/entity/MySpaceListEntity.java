/*
 * A response that declares both msg and message, with data splitting spaces into a joininSpace
 * list and a personSpace list.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class MySpaceListEntity {
    public String code;
    public String msg;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<SpaceInfoEntity> joininSpace;
        public List<SpaceInfoEntity> personSpace;
    }
}
