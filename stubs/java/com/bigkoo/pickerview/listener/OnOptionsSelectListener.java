// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves;
// pickers built in code over the stand-in WheelView.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked indices when the options picker is confirmed.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
