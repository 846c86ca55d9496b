/*
 * Produces a date-picker builder preset with shared texts, sizes and colors, so callers get the
 * same picker everywhere. The builder is returned unbuilt, which lets the caller add settings and
 * then create the picker.
 */
package com.lu99.lailu.view.dialogs;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class DateDialogUtils {
    /**
     * The listener passed in receives the chosen date when the user confirms.
     */
    public static LujiujiuTimePickerBuilder createPickerViewBuilder(Context context, OnTimeSelectListener taskFinishTimeListener) {

        Calendar nextYear = Calendar.getInstance();
        nextYear.set(Calendar.YEAR, nextYear.get(Calendar.YEAR) + 5);

        // The six type flags follow the same order as the six labels, so only the year, month and
        // day wheels are shown and the time wheels are hidden.
        LujiujiuTimePickerBuilder pickerViewBuilder = new LujiujiuTimePickerBuilder(context, taskFinishTimeListener)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff030303)//标题文字颜色
                .setSubmitColor(0xfff096b4)//确定按钮文字颜色
                .setCancelColor(0xffc5c5ce)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间的label文字，false则每项item全部都带有label。
                .setType(new boolean[]{true, true, true, false, false, false});

        return pickerViewBuilder;
    }
}
