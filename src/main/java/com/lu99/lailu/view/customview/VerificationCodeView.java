/*
 * Builds a six-box code entry from plain EditText views created in code, each limited to one
 * numeric character. Each box has a TextWatcher that moves focus forward after a digit and reports
 * the joined code. Each box also has a key listener that turns delete on an empty box into
 * clearing and focusing the box before it. The listener gets onTextChange on every change, and
 * also onComplete whenever all six boxes hold a digit.
 */
package com.lu99.lailu.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Code input of CODE_LENGTH one-digit boxes. Typing a digit moves to the next box, delete on an
 * empty box moves back; the listener gets the whole code on every change and once all boxes are
 * filled.
 */
public class VerificationCodeView extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    /**
     * The constructor fills this array in index order, and onCodeChanged stops early while any
     * slot is still null.
     */
    private EditText[] boxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each box is a 40dp square with a 4dp margin on each side, converted to pixels for the
        // current screen density.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The index is copied into a final local so that each listener remembers the position
            // of its own box.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setBackgroundColor(Color.parseColor("#F5F5F5"));
            box.setPadding(0, 0, 0, 0);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            boxes[i] = box;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus passes forward only when a box now holds one digit and is not the last
                    // box. Clearing a box, or filling the last one, leaves focus where it is.
                    if (s.length() == 1 && index < CODE_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    onCodeChanged();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // It acts only on key down, so one press is not handled twice. It also acts
                    // only when this box is already empty and is not the first box. Returning true
                    // consumes the key; delete in a non-empty box falls through to the normal
                    // edit, which clears that box.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].getText().length() == 0 && index > 0) {
                        // Clearing the previous box fires that box's TextWatcher, so the listener
                        // receives the shortened code.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Joins the box texts in order: boxes holding 1, 2, 3 followed by three empty boxes give
     * "123". It reports nothing while any box slot has not yet been created.
     */
    private void onCodeChanged() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            if (box == null) {
                return;
            }
            code.append(box.getText().toString());
        }
        if (onCodeFinishListener != null) {
            onCodeFinishListener.onTextChange(this, code.toString());
            // onComplete fires on every change that leaves six digits. Deleting a digit and typing
            // it again therefore reports completion a second time.
            if (code.length() == CODE_LENGTH) {
                onCodeFinishListener.onComplete(this, code.toString());
            }
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }
}
