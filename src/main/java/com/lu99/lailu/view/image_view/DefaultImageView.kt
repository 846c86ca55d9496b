/*
 * An image view that, while it has no drawable, paints a background colour and centres a
 * placeholder drawable scaled to keep its aspect ratio. The background is rounded when a radius is
 * set. onSizeChanged computes the placeholder bounds and the rounded rectangle, and onDraw uses
 * them. The radius comes from android:radius in XML and is overwritten by each load method before
 * it hands loading to CommonUtils.
 */
package com.lu99.lailu.view.image_view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.prilavia.lihepro.utils.extension.dp2px
import com.bumptech.glide.load.Transformation
import com.lu99.lailu.R
import com.lu99.lailu.tools.CommonUtils
import com.lu99.lailu.view.CropRoundRadiusTransformation

open class DefaultImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var roundRect: RectF = RectF()
    /**
     * Pixel limits for the placeholder width, converted once at construction with the device
     * density.
     */
    private val minWidth = this.context.dp2px(50f)
    private val maxiWidth = this.context.dp2px(82f)
    private val mPaint: Paint = Paint()
    private var mRadius: Int
    private val mBgColor: Int
    private var mDefDrawable: Drawable
    private var ratio: Float
    /**
     * Holds one attribute, so index 0 in init reads android.R.attr.radius.
     */
    private val ATTRS = intArrayOf(android.R.attr.radius)

    init {
        val array: TypedArray? = context?.obtainStyledAttributes(attrs, ATTRS)
        // Falls back to 0, meaning square corners, when the attribute is absent or there is no
        // context.
        mRadius = array?.getDimensionPixelSize(0, 0) ?: 0
        array?.recycle()
        mBgColor = ContextCompat.getColor(context!!, R.color.default_loading_img_bg_color)
        mDefDrawable = ContextCompat.getDrawable(context, R.drawable.base_img3)!!
        // Height-to-width ratio of the placeholder; for example, 100×80 gives 0.8.
        ratio = mDefDrawable.intrinsicHeight.toFloat() / mDefDrawable.intrinsicWidth.toFloat()
        mPaint.color = mBgColor
        mPaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (drawable != null) {
            return
        }
        // placeholder is a quarter of the view width, clamped between minWidth and maxiWidth
        var width = (w / 4f).toInt()
        // At density 2, minWidth is 100 and maxiWidth 164. w=400 gives 100, then minWidth. w=80
        // gives 20, and since 100 is not below 80, width is 64. w=800 gives 200, clamped to 164.
        if (width <= minWidth) {
            width = if (minWidth < w) {
                minWidth
            } else {
                (w * 0.8).toInt()
            }
        } else if (width > maxiWidth) {
            width = maxiWidth
        }
        val height = (ratio * width).toInt()

        // Centres the placeholder; w=400, h=300, width 100 and height 80 give bounds 150,110 to
        // 250,190.
        var x = (w - width) / 2f
        var y = (h - height) / 2f
        mDefDrawable.setBounds(x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
        roundRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null) {
            // With no radius, the whole canvas is filled rather than a rounded rectangle.
            if (mRadius != 0) {
                canvas.drawRoundRect(roundRect, mRadius.toFloat(), mRadius.toFloat(), mPaint)
            } else {
                canvas.drawColor(mBgColor)
            }
            mDefDrawable.draw(canvas)
        }
        // Draws the real drawable, if any, on top of or instead of the placeholder.
        super.onDraw(canvas)
    }

    fun loadRoundImageView(path: String?, radius: Int) {
        // The radius is stored first so the placeholder background's corners match the image being
        // loaded.
        mRadius = radius
        CommonUtils.loadRoundImageView(context, path, this, radius)
    }

    fun loadRoundImageView(path: String?, radius: Int, cropType: CropRoundRadiusTransformation.CropType) {
        mRadius = radius
        CommonUtils.loadRoundImageView(context, path, this, radius, cropType)
    }

    /**
     * The radius only shapes the placeholder here; loading uses just the given transformation.
     */
    fun loadRoundImageView(path: String?, radius: Int, bitmapTransformations: Transformation<Bitmap>) {
        mRadius = radius
        CommonUtils.loadImageView(context, path, this, bitmapTransformations)
    }


    fun loadRoundImageView(path: String?) {
        loadRoundImageView(path, context.resources.getDimension(R.dimen.round_image_default_radius).toInt())
    }

    fun loadImageView(path: String?) {
        // Zero radius makes the placeholder background a plain filled canvas.
        mRadius = 0
        CommonUtils.loadImageView(context, path, this)
    }
}
