/*
 * Integer event codes grouped in EventCode; all six values differ, so a handler can branch on them
 * without clashes.
 */
package com.lu99.lailu.tools.eventbus;

/**
 * 事件code
 */
public class C {
    public final static class EventCode {
        public final static int A = 0x111111;
        public final static int B = 0x222222;
        public final static int C = 0x333333;
        public final static int D = 0x444444;
        public final static int E = 0x555555;
        public final static int F = 0x666666;
    }
}
