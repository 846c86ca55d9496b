/*
 * Rebuilds one reused circular path on every onDraw and clips the canvas to it only around the
 * base class's drawing. The background, which View draws before onDraw, is not clipped, so only
 * the image itself is cut to the circle.
 */
package com.lu99.lailu.view.image_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside the largest circle that fits its bounds.
 */
public class CircularImageView extends AppCompatImageView {

    /**
     * Reused across frames so drawing allocates no new Path.
     */
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Without reset, each frame would add another circle to the path.
        clipPath.reset();
        // For a 200x100 view: centre (100, 50), radius 50, so the circle touches the top and
        // bottom and leaves 50 px unpainted on each side.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from reaching whatever is drawn on this canvas after
        // onDraw returns.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
