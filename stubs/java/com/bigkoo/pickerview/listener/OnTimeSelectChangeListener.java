// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves;
// pickers built in code over the stand-in WheelView.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Told the date on the wheels each time a wheel moves.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
