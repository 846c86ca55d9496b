package com.lu99.lailu.common;

/**
 * Flags shared across the app.
 */
public class PublicSwitch {

    /**
     * 公有的开关：
     * 1.DEBUG调试模式
     */

    // 调试模式
    // 发版之前将调试模式关闭即设置为false
    public static final boolean DEBUG = false;
}
