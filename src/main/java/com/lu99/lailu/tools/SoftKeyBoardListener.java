/*
 * Adapter from KeyboardStateObserver to a simpler listener: setListener fetches the observer for
 * the activity and installs a visibility listener on it, and on each show or hide that listener
 * reads the observer's current keyboard height and passes it on.
 */
package com.lu99.lailu.tools;

import android.app.Activity;

import com.lu99.lailu.listener.KeyboardStateObserver;

/**
 * Soft keyboard show/hide callbacks with the keyboard height; hands on to KeyboardStateObserver.
 */
public class SoftKeyBoardListener {

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        final KeyboardStateObserver observer = KeyboardStateObserver.getKeyboardStateObserver(activity);
        observer.setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                // The listener passed to setListener must be non-null, since it is called without
                // a check.
                onSoftKeyBoardChangeListener.keyBoardShow(observer.getKeyboardHeight());
            }

            @Override
            public void onKeyboardHide() {
                onSoftKeyBoardChangeListener.keyBoardHide(observer.getKeyboardHeight());
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
