// Stand-in for Android-PickerView 4.1.x (com.contrarywind wheelview), which no registry serves;
// a plain drawn wheel built in code.
package com.contrarywind.listener;

/**
 * Told the new index each time the wheel settles on another item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
