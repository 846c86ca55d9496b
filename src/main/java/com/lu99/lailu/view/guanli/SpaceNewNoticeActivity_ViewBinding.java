/*
 * Assigns SpaceNewNoticeActivity's views to its fields and sends confirm-button clicks to
 * onViewClicked. unbind undoes both: it sets the fields to null and removes the click listener.
 * The one-argument constructor searches from the activity window's decor view.
 */
package com.lu99.lailu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class SpaceNewNoticeActivity_ViewBinding implements Unbinder {
    private SpaceNewNoticeActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View confirmBtnView;

    public SpaceNewNoticeActivity_ViewBinding(SpaceNewNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpaceNewNoticeActivity_ViewBinding(final SpaceNewNoticeActivity target, View source) {
        this.target = target;

        target.et_notice_content = Utils.findRequiredViewAsType(source, R.id.et_notice_content, "field 'et_notice_content'", EditText.class);
        target.switch_is_read = Utils.findRequiredViewAsType(source, R.id.switch_is_read, "field 'switch_is_read'", Switch.class);
        target.switch_is_recommend_home = Utils.findRequiredViewAsType(source, R.id.switch_is_recommend_home, "field 'switch_is_recommend_home'", Switch.class);
        View view;
        // Found as a plain View first, so one reference serves both the cast field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onViewClicked'");
        target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", LinearLayout.class);
        confirmBtnView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        SpaceNewNoticeActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_notice_content = null;
        target.switch_is_read = null;
        target.switch_is_recommend_home = null;
        target.confirm_btn = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
