package com.lu99.lailu.tools;

/**
 * Click debounce shared by every screen: a click within MIN_CLICK_DELAY_TIME of the last accepted
 * one is refused.
 */
public class ButtonClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 800;
    private static long lastClickTime;

    /**
     * @return true if this click may go on, false if it came too soon after the previous one
     */
    public static synchronized boolean notTwoClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
