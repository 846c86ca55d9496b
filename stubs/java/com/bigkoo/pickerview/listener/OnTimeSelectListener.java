// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves;
// pickers built in code over the stand-in WheelView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date when the picker is confirmed (or returnData() is called).
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
