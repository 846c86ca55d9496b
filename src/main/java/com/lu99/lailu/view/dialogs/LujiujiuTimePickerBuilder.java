/*
 * Narrows only the return types of TimePickerBuilder from the pickerview library. Each overridden
 * setter forwards its argument to the superclass and returns this, typed as
 * LujiujiuTimePickerBuilder. A chain of these setters therefore keeps the subclass type from start
 * to end. TimePickerBuilder itself stores and applies the settings, so behaviour matches the plain
 * builder.
 */
package com.lu99.lailu.view.dialogs;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * TimePickerBuilder whose setters used by DateDialogUtils return this type, so the chain can be
 * kept as a LujiujiuTimePickerBuilder.
 */
public class LujiujiuTimePickerBuilder extends TimePickerBuilder {

    /**
     * The listener is handed to TimePickerBuilder, which calls it with the chosen time.
     */
    public LujiujiuTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    /**
     * This is a covariant return: the effect is the same as the superclass setter, and only the
     * declared type changes. The same pattern holds for every override below.
     */
    @Override
    public LujiujiuTimePickerBuilder setCancelText(String textContentCancel) {
        super.setCancelText(textContentCancel);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setSubmitText(String textContentConfirm) {
        super.setSubmitText(textContentConfirm);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setContentTextSize(int textSizeContent) {
        super.setContentTextSize(textSizeContent);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setTitleSize(int textSizeTitle) {
        super.setTitleSize(textSizeTitle);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setTitleText(String textContentTitle) {
        super.setTitleText(textContentTitle);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setOutSideCancelable(boolean cancelable) {
        super.setOutSideCancelable(cancelable);
        return this;
    }

    /**
     * Forwards whether the wheels wrap around from the last value back to the first.
     */
    @Override
    public LujiujiuTimePickerBuilder isCyclic(boolean cyclic) {
        super.isCyclic(cyclic);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setTitleColor(int textColorTitle) {
        super.setTitleColor(textColorTitle);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setSubmitColor(int textColorConfirm) {
        super.setSubmitColor(textColorConfirm);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setCancelColor(int textColorCancel) {
        super.setCancelColor(textColorCancel);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setTitleBgColor(int bgColorTitle) {
        super.setTitleBgColor(bgColorTitle);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder setBgColor(int bgColorWheel) {
        super.setBgColor(bgColorWheel);
        return this;
    }

    /**
     * The labels pass straight through in order: year, month, day, hours, minutes, seconds.
     */
    @Override
    public LujiujiuTimePickerBuilder setLabel(String label_year, String label_month, String label_day,
                                              String label_hours, String label_mins, String label_seconds) {
        super.setLabel(label_year, label_month, label_day, label_hours, label_mins, label_seconds);
        return this;
    }

    @Override
    public LujiujiuTimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        super.isCenterLabel(isCenterLabel);
        return this;
    }

    /**
     * The array is passed on unchanged. In TimePickerBuilder each flag shows or hides one wheel,
     * in the order year, month, day, hour, minute, second.
     */
    @Override
    public LujiujiuTimePickerBuilder setType(boolean[] type) {
        super.setType(type);
        return this;
    }
}
