package com.lu99.lailu.entity;

/**
 * Generic wrapper whose result type is chosen by the caller.
 */
public class LujiujiuBaseEntity<T> {

    /**
     * code : 10000
     * msg : success
     * data : {"apver":"1.0.0","other":"接口版本号","result":"数据具体内容,根据接口说明书里的内容填写"}
     */

    public String code;
    /**
     * This wrapper uses msg where most responses use message.
     */
    public String msg;
    public LujiujiuDataEntity<T> data;

    public static class LujiujiuDataEntity<T> {
        /**
         * apver : 1.0.0
         * other : 接口版本号
         * result : 数据具体内容,根据接口说明书里的内容填写
         */

        public String apver;
        public String other;
        /**
         * Parsing a generic T needs full type information, or the result may come back as a map.
         */
        public T result;
    }
}
