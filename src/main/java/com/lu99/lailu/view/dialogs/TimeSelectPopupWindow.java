/*
 * Shows a popup where the user picks a weekday range and then an hourly time range, and hands the
 * result to a listener as one string. The popup has two pages, each with a pair of wheel pickers.
 * Four item lists feed the wheels. The wheel listeners store each picked label together with its
 * index, and the click handlers compare those indices before allowing a move from the week page to
 * the time page, or before confirming. Confirming only reports the result and dismisses the popup
 * when a listener has been registered through setOnWeekTimeSelectedListener.
 */
package com.lu99.lailu.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lu99.lailu.R;
import com.lu99.lailu.tools.CommonUtils;
import com.lu99.lailu.utils.ToastUtils;

import java.util.ArrayList;

/**
 * A PopupWindow whose selection state (labels and indices) lives in fields and survives dismissal.
 * A later show therefore starts from the last picked values, not the defaults.
 */
public class TimeSelectPopupWindow extends PopupWindow {

    private View view;
    private Context mContext;
    private LinearLayout week_select;
    private LinearLayout time_select;
    private ScrollView scollView;
    private WheelView time_wheelview1;
    private WheelView time_wheelview2;
    private WheelView week_wheelview1;
    private WheelView week_wheelview2;
    private TextView rb_week;
    private TextView rb_time;
    private TextView next_btn;
    private TextView confirm_btn;
    private View bourn_view;
    /**
     * Week lists hold the seven weekday labels in Monday-to-Sunday order, so a larger index always
     * means a later weekday; the week comparisons rely on that ordering.
     */
    private ArrayList<String> weekOptionsItemsStr1 = new ArrayList<>();
    private ArrayList<String> weekOptionsItemsStr2 = new ArrayList<>();
    /**
     * Time lists run 01:00 to 23:00 at indices 0 to 22, with 00:00 last at index 23. Index order,
     * not clock order, is what the confirm check compares.
     */
    private ArrayList<String> timeOptionsItemsStr3 = new ArrayList<>();
    private ArrayList<String> timeOptionsItemsStr4 = new ArrayList<>();
    private OnWeekTimeSelectedListener mListener;
    private ArrayWheelAdapter weekArrayWheelAdapter1 = new ArrayWheelAdapter(weekOptionsItemsStr1);
    private ArrayWheelAdapter weekArrayWheelAdapter2 = new ArrayWheelAdapter(weekOptionsItemsStr2);
    private ArrayWheelAdapter timeArrayWheelAdapter1 = new ArrayWheelAdapter(timeOptionsItemsStr3);
    private ArrayWheelAdapter timeArrayWheelAdapter2 = new ArrayWheelAdapter(timeOptionsItemsStr4);

    /**
     * Default labels; each must match the item at the paired default index below, since confirm
     * reads the labels while validation reads the indices.
     */
    private String startWeek = "周一";
    private String endWeek = "周日";
    private String startTime = "10:00";
    private String endTime = "23:00";

    /**
     * Defaults agree with initView's setCurrentItem calls: 0 is 周一, 6 is 周日, 9 is 10:00 and 22 is
     * 23:00. A wheel left untouched therefore still yields consistent values.
     */
    private int startWeekIndex = 0;
    private int endWeekIndex = 6;
    private int startTimeIndex = 9;
    private int endTimeIndex = 22;


    /**
     * Receives the formatted range once the user confirms a valid selection.
     */
    public interface OnWeekTimeSelectedListener {
        void onSelected(String value);
    }

    /**
     * Builds the whole popup up front; the popup is not focusable but can be dismissed by touching
     * outside it.
     */
    public TimeSelectPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        view = View.inflate(context, R.layout.dialog_popview_time_select, null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画效果
        this.setAnimationStyle(0);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        this.setFocusable(false);
        // initView must run before initListener and setWheelViewListener, because both dereference
        // views that initView assigns; in another order they would throw NullPointerException.
        initData();
        initView();
        initListener();
        setWheelViewListener();
    }

    /**
     * Both week lists get identical contents, and so do both time lists, so start and end wheels
     * offer the same choices and share the same index meaning.
     */
    private void initData() {
        weekOptionsItemsStr1.add("周一");
        weekOptionsItemsStr1.add("周二");
        weekOptionsItemsStr1.add("周三");
        weekOptionsItemsStr1.add("周四");
        weekOptionsItemsStr1.add("周五");
        weekOptionsItemsStr1.add("周六");
        weekOptionsItemsStr1.add("周日");
        weekOptionsItemsStr2.add("周一");
        weekOptionsItemsStr2.add("周二");
        weekOptionsItemsStr2.add("周三");
        weekOptionsItemsStr2.add("周四");
        weekOptionsItemsStr2.add("周五");
        weekOptionsItemsStr2.add("周六");
        weekOptionsItemsStr2.add("周日");

        timeOptionsItemsStr3.add("01:00");
        timeOptionsItemsStr3.add("02:00");
        timeOptionsItemsStr3.add("03:00");
        timeOptionsItemsStr3.add("04:00");
        timeOptionsItemsStr3.add("05:00");
        timeOptionsItemsStr3.add("06:00");
        timeOptionsItemsStr3.add("07:00");
        timeOptionsItemsStr3.add("08:00");
        timeOptionsItemsStr3.add("09:00");
        timeOptionsItemsStr3.add("10:00");
        timeOptionsItemsStr3.add("11:00");
        timeOptionsItemsStr3.add("12:00");
        timeOptionsItemsStr3.add("13:00");
        timeOptionsItemsStr3.add("14:00");
        timeOptionsItemsStr3.add("15:00");
        timeOptionsItemsStr3.add("16:00");
        timeOptionsItemsStr3.add("17:00");
        timeOptionsItemsStr3.add("18:00");
        timeOptionsItemsStr3.add("19:00");
        timeOptionsItemsStr3.add("20:00");
        timeOptionsItemsStr3.add("21:00");
        timeOptionsItemsStr3.add("22:00");
        timeOptionsItemsStr3.add("23:00");
        timeOptionsItemsStr3.add("00:00");


        timeOptionsItemsStr4.add("01:00");
        timeOptionsItemsStr4.add("02:00");
        timeOptionsItemsStr4.add("03:00");
        timeOptionsItemsStr4.add("04:00");
        timeOptionsItemsStr4.add("05:00");
        timeOptionsItemsStr4.add("06:00");
        timeOptionsItemsStr4.add("07:00");
        timeOptionsItemsStr4.add("08:00");
        timeOptionsItemsStr4.add("09:00");
        timeOptionsItemsStr4.add("10:00");
        timeOptionsItemsStr4.add("11:00");
        timeOptionsItemsStr4.add("12:00");
        timeOptionsItemsStr4.add("13:00");
        timeOptionsItemsStr4.add("14:00");
        timeOptionsItemsStr4.add("15:00");
        timeOptionsItemsStr4.add("16:00");
        timeOptionsItemsStr4.add("17:00");
        timeOptionsItemsStr4.add("18:00");
        timeOptionsItemsStr4.add("19:00");
        timeOptionsItemsStr4.add("20:00");
        timeOptionsItemsStr4.add("21:00");
        timeOptionsItemsStr4.add("22:00");
        timeOptionsItemsStr4.add("23:00");
        timeOptionsItemsStr4.add("00:00");
    }

    /**
     * Finds the child views and styles all four wheels the same way. It sets each wheel's starting
     * position and opens on the week page with its tab marked.
     */
    private void initView() {
        week_select = view.findViewById(R.id.week_select);
        time_select = view.findViewById(R.id.time_select);
        week_wheelview1 = view.findViewById(R.id.week_wheelview1);
        week_wheelview2 = view.findViewById(R.id.week_wheelview2);
        time_wheelview1 = view.findViewById(R.id.time_wheelview1);
        time_wheelview2 = view.findViewById(R.id.time_wheelview2);
        rb_week = view.findViewById(R.id.rb_week);
        rb_time = view.findViewById(R.id.rb_time);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        next_btn = view.findViewById(R.id.next_btn);
        // Cyclic scrolling is off, so an index never wraps past either end of its list.
        week_wheelview1.setTextColorCenter(Color.parseColor("#EEBE71"));
        week_wheelview1.setTextColorOut(Color.parseColor("#ff999999"));
        week_wheelview1.setTextSize(15);
        week_wheelview1.setCurrentItem(0);
        week_wheelview1.setLineSpacingMultiplier(3);
        week_wheelview1.setCyclic(false);
        week_wheelview1.setAdapter(weekArrayWheelAdapter1);

        week_wheelview2.setTextColorCenter(Color.parseColor("#EEBE71"));
        week_wheelview2.setTextColorOut(Color.parseColor("#ff999999"));
        week_wheelview2.setTextSize(15);
        week_wheelview2.setLineSpacingMultiplier(3);
        week_wheelview2.setCurrentItem(6);
        week_wheelview2.setCyclic(false);
        week_wheelview2.setAdapter(weekArrayWheelAdapter2);

        time_wheelview1.setTextColorCenter(Color.parseColor("#EEBE71"));
        time_wheelview1.setTextColorOut(Color.parseColor("#ff999999"));
        time_wheelview1.setTextSize(15);
        time_wheelview1.setLineSpacingMultiplier(3);
        time_wheelview1.setCurrentItem(9);
        time_wheelview1.setCyclic(false);
        time_wheelview1.setAdapter(timeArrayWheelAdapter1);

        time_wheelview2.setTextColorCenter(Color.parseColor("#EEBE71"));
        time_wheelview2.setTextColorOut(Color.parseColor("#ff999999"));
        time_wheelview2.setCyclic(false);
        time_wheelview2.setTextSize(15);
        time_wheelview2.setLineSpacingMultiplier(3);
        time_wheelview2.setCurrentItem(22);
        time_wheelview2.setAdapter(timeArrayWheelAdapter2);
        // setCompoundDrawables draws nothing useful unless bounds are set first, so the bounds are
        // taken from the drawable's minimum size. As the bottom drawable, it marks the active tab.
        Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb_week.setCompoundDrawables(null, null, null, drawable);
        rb_week.setCompoundDrawablePadding(CommonUtils.dp2px(mContext, 5f));
        rb_time.setCompoundDrawables(null, null, null, null);
        rb_time.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Each wheel writes its index and its label together, so the label fields used in the result
     * always match the indices used in validation.
     */
    private void setWheelViewListener() {
        week_wheelview1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startWeekIndex = index;
                startWeek = weekOptionsItemsStr1.get(index);
            }
        });
        week_wheelview2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endWeekIndex = index;
                endWeek = weekOptionsItemsStr2.get(index);
            }
        });
        time_wheelview1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startTimeIndex = index;
                startTime = timeOptionsItemsStr3.get(index);
            }
        });
        time_wheelview2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endTimeIndex = index;
                endTime = timeOptionsItemsStr4.get(index);
            }
        });
    }

    /**
     * Tab switching only toggles visibility and moves the bottom marker between rb_week and
     * rb_time. Next and confirm take each other's place, so only one is ever visible.
     */
    private void initListener() {
        // Returning to the week page needs no check and keeps the current selections.
        rb_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_btn.setVisibility(View.GONE);
                next_btn.setVisibility(View.VISIBLE);
                week_select.setVisibility(View.VISIBLE);
                time_select.setVisibility(View.GONE);
                Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rb_week.setCompoundDrawables(null, null, null, drawable);
                rb_week.setCompoundDrawablePadding(CommonUtils.dp2px(mContext, 5f));
                rb_time.setCompoundDrawables(null, null, null, null);
            }
        });
        // Switching straight to the time tab needs both week strings to be non-empty. Like the
        // next button, it also needs the end weekday not to come before the start weekday.
        rb_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the next button, a failed check here does nothing visible; there is no
                // toast, and the week page stays.
                if (!TextUtils.isEmpty(startWeek) && !TextUtils.isEmpty(endWeek)
                        && endWeekIndex >= startWeekIndex) {
                    confirm_btn.setVisibility(View.VISIBLE);
                    next_btn.setVisibility(View.GONE);
                    week_select.setVisibility(View.GONE);
                    time_select.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rb_time.setCompoundDrawables(null, null, null, drawable);
                    rb_time.setCompoundDrawablePadding(CommonUtils.dp2px(mContext, 5f));
                    rb_week.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equal indices are accepted, so 周三 to 周三 (2 and 2) passes, while 周五 to 周二 (4 and
                // 1) stays on the week page and shows the toast.
                if (endWeekIndex >= startWeekIndex) {
                    confirm_btn.setVisibility(View.VISIBLE);
                    next_btn.setVisibility(View.GONE);
                    week_select.setVisibility(View.GONE);
                    time_select.setVisibility(View.VISIBLE);
                    Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rb_time.setCompoundDrawables(null, null, null, drawable);
                    rb_time.setCompoundDrawablePadding(CommonUtils.dp2px(mContext, 5f));
                    rb_week.setCompoundDrawables(null, null, null, null);
                } else {
                    ToastUtils.showToast(mContext, "周内结束时间必须大于或等于开始时间");
                }
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty checks only matter if a label is somehow blank; the wheel listeners
                // always set labels taken from non-empty list items.
                if (!TextUtils.isEmpty(startWeek) && !TextUtils.isEmpty(endWeek)
                        && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    // This check is strict, so an equal start and end is rejected. For example,
                    // start 10:00 (index 9) and end 10:00 (index 9) fails, while start 10:00 with
                    // end 23:00 (index 22) passes. Because 00:00 sits at index 23, choosing it as
                    // the end passes for any start.
                    if (endTimeIndex > startTimeIndex) {
                        // With the defaults the result is "周一至周日  10:00至23:00": the week range,
                        // two spaces, then the time range.
                        String result = startWeek + "至" + endWeek + "  " + startTime + "至" + endTime;
                        // With no listener set, a valid confirm neither resets the pages nor
                        // dismisses the popup.
                        if (mListener!=null){
                            mListener.onSelected(result);
                            // Resets the UI to the week page and the week tab marker, so the next
                            // show opens there; the picked values themselves are not reset.
                            confirm_btn.setVisibility(View.GONE);
                            next_btn.setVisibility(View.VISIBLE);
                            week_select.setVisibility(View.VISIBLE);
                            time_select.setVisibility(View.GONE);
                            Drawable drawable = mContext.getDrawable(R.drawable.background_yellow_5_radius);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            rb_week.setCompoundDrawables(null, null, null, drawable);
                            rb_week.setCompoundDrawablePadding(CommonUtils.dp2px(mContext, 5f));
                            rb_time.setCompoundDrawables(null, null, null, null);
                            // Dismisses only after the listener has been called and the pages
                            // reset.
                            dismiss();
                        }
                    } else {
                        ToastUtils.showToast(mContext, "结束时间必须大于开始时间");
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes confirm do nothing.
     */
    public void setOnWeekTimeSelectedListener(OnWeekTimeSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Delegates directly to PopupWindow with no extra behaviour.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /**
     * Delegates to PopupWindow with the given offsets, unchanged.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
