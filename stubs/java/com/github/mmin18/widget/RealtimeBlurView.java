// Stand-in for RealtimeBlurView (com.github.mmin18.widget), which no registry serves.
// Draws no blur: it is a plain view filled with a translucent overlay colour.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    /** Translucent white, the look of a light blur overlay. */
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(OVERLAY_COLOR);
    }
}
