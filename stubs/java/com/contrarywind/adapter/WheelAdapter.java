// Stand-in for Android-PickerView 4.1.x (com.contrarywind wheelview), which no registry serves;
// a plain drawn wheel built in code.
package com.contrarywind.adapter;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
