/*
 * Binds the feedback screen's views onto a FeedBackActivity and releases them later. The
 * one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. The confirm button also gets a click listener that calls onViewClicked. unbind nulls
 * every bound field and removes that listener, and it throws if called a second time.
 */
package com.lu99.lailu.view.meview.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lu99.lailu.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private FeedBackActivity target;

    /**
     * Holds the confirm button so unbind can still remove its listener after the target's loginBtn
     * field has been cleared.
     */
    private View view7f08010f;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searching from the decor view reaches every id in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.feedBack = Utils.findRequiredViewAsType(source, R.id.feed_back, "field 'feedBack'", EditText.class);
        target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
        // Fetched first as a plain View because the same view feeds both the field cast and the
        // click listener below.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.confirm_btn, "field 'loginBtn'", LinearLayout.class);
        view7f08010f = view;
        // DebouncingOnClickListener ignores taps that follow too closely, so a fast double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.btnTxt = Utils.findRequiredViewAsType(source, R.id.btn_txt, "field 'btnTxt'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.pictureRecy = Utils.findRequiredViewAsType(source, R.id.picture_recy, "field 'pictureRecy'", RecyclerView.class);
        target.cooView = Utils.findRequiredViewAsType(source, R.id.coo_view, "field 'cooView'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedBack = null;
        target.tvTextNum = null;
        target.loginBtn = null;
        target.btnTxt = null;
        target.tvNum = null;
        target.pictureRecy = null;
        target.cooView = null;

        // The anonymous listener captures target, so leaving it on the button would keep the
        // activity reachable.
        view7f08010f.setOnClickListener(null);
        view7f08010f = null;
    }
}
