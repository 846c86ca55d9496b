// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no registry serves;
// pickers built in code over the stand-in WheelView.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year / month / day / hour / minute / second wheels (those the type array switches on), kept
 * inside the range date. Confirming hands the date on the wheels to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private final int[] min = new int[6];
    /** The value on each wheel: year, month 1-12, day, hour, minute, second. */
    private final int[] value = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = Calendar.getInstance();
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type != null && options.type.length > i && options.type[i]
                    ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                value[field] = min[field] + index;
                refreshWheels();
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
        }
        // With no date given, the wheels start on the current time, and a date outside the range
        // is moved to the nearer end: before start gives start, after end gives end. When both
        // range ends are set, the library instead starts on the start date whenever the default
        // date is unset or outside the range.
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Puts the wheels on this date (brought inside the range). */
    public void setDate(Calendar date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        value[YEAR] = c.get(Calendar.YEAR);
        value[MONTH] = c.get(Calendar.MONTH) + 1;
        value[DAY] = c.get(Calendar.DAY_OF_MONTH);
        value[HOUR] = c.get(Calendar.HOUR_OF_DAY);
        value[MINUTE] = c.get(Calendar.MINUTE);
        value[SECOND] = c.get(Calendar.SECOND);
        refreshWheels();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        returnData(null);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[YEAR], value[MONTH] - 1, value[DAY], value[HOUR], value[MINUTE], value[SECOND]);
        return c.getTime();
    }

    /** Rebuilds each wheel's items for the range and the values above it, and keeps values inside. */
    private void refreshWheels() {
        int sy = start.get(Calendar.YEAR), ey = end.get(Calendar.YEAR);
        setRange(YEAR, sy, ey);
        boolean atStartYear = value[YEAR] == sy, atEndYear = value[YEAR] == ey;
        int sm = start.get(Calendar.MONTH) + 1, em = end.get(Calendar.MONTH) + 1;
        setRange(MONTH, atStartYear ? sm : 1, atEndYear ? em : 12);
        boolean atStartMonth = atStartYear && value[MONTH] == sm, atEndMonth = atEndYear && value[MONTH] == em;
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(value[YEAR], value[MONTH] - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(DAY, atStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEndMonth ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days);
        setRange(HOUR, 0, 23);
        setRange(MINUTE, 0, 59);
        setRange(SECOND, 0, 59);
    }

    private void setRange(int field, int from, int to) {
        if (to < from) {
            to = from;
        }
        value[field] = Math.max(from, Math.min(to, value[field]));
        min[field] = from;
        List<Integer> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v);
        }
        wheels[field].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[field].setCurrentItem(value[field] - from);
    }
}
