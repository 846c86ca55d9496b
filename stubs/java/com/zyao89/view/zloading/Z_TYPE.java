// Stand-in for ZLoading 1.2.0 (com.zyao89.view.zloading), which no registry serves;
// a plain Dialog that shows the hint text.
package com.zyao89.view.zloading;

/**
 * Loading animation kinds; the stand-in draws none of them.
 */
public enum Z_TYPE {
    DOUBLE_CIRCLE
}
