/*
 * An overlay that attaches itself full-screen to the hosting Activity's content view and fades and
 * slides two option panels in from below. Tapping either panel or the close icon reports to the
 * listener and slides the panels back out, after which the overlay removes itself. Tapping the
 * background does the same and reports onHide. show and hide share the isAnimating flag: each sets
 * it, and only the end callback of the delayed second animation clears it, so calls made
 * mid-transition are ignored.
 */
package com.lu99.lailu.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lu99.lailu.R

/*
 * 添加或拍照或拍视频弹框
 */

class HomeAddView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true returns the root, so this is the overlay itself, and its
     * click handler catches background taps that the panels do not consume.
     */
    private lateinit var contentView: View
    /**
     * Set when show or hide starts a transition and cleared only when the video panel's animation
     * ends.
     */
    private var isAnimating = false
    /**
     * Delay in milliseconds that only the video panel gets, so its animation always ends last: 50
     * + 100 = 150 ms, versus 100 ms for the picture panel.
     */
    private val DELAY_TIME = 50L
    private val ANIMATOR_TIME = 100L
    private var listener: OnHomeAddViewClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_add, this, true)
        // 点击背景退出
        contentView.setOnClickListener {
            hide()
            listener?.onHide()
        }
        // Panels start invisible so they do not appear at their layout position before animating;
        // onAnimationStart makes each one visible.
        contentView.findViewById<FrameLayout>(R.id.home_add_pic).visibility = View.INVISIBLE
        contentView.findViewById<FrameLayout>(R.id.home_add_video).visibility = View.INVISIBLE
        contentView.findViewById<FrameLayout>(R.id.home_add_pic).setOnClickListener {
            listener?.onNewPictureClick()
            hide()
        }
        contentView.findViewById<FrameLayout>(R.id.home_add_video).setOnClickListener {
            listener?.onNewVideoClick()
            hide()
        }
        contentView.findViewById<ImageView>(R.id.home_add_more).setOnClickListener {
            listener?.onCloseClick()
            hide()
        }
    }

    fun show() {
        // 如果还在动画就什么都不做
        if (isAnimating) {
            return
        }

        // is ActivityContext
        if (context == null || context !is Activity) {
            return
        }
        isAnimating = true
        // 加
        (context as Activity).findViewById<ViewGroup>(android.R.id.content).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The picture panel starts at once with no end action, and the video panel follows after
        // DELAY_TIME and ends the transition.
        animator(contentView.findViewById(R.id.home_add_pic), true, false, null)
        // 最后一个开始动画的执行结束动作
        animator(contentView.findViewById(R.id.home_add_video), true, true) {
            isAnimating = false
        }
    }

    fun hide() {
        // 如果还在动画就什么都不做
        if (isAnimating) {
            return
        }
        // is ActivityContext
        if (context == null || context !is Activity) {
            return
        }
        isAnimating = true
        // Same pairing as show; removal waits for the later animation so neither panel is cut off
        // mid-slide.
        animator(contentView.findViewById(R.id.home_add_pic), false, false, null)
        // 最后一个开始动画的执行结束动作
        animator(contentView.findViewById(R.id.home_add_video), false, true) {
            // 最后一个动画结束后移除
            (context as Activity).findViewById<ViewGroup>(android.R.id.content).removeView(this)
            isAnimating = false
        }
    }

    // 动画
    private fun animator(view: View, isIn: Boolean, isDelay: Boolean, endAnim: (() -> Unit)?) {
        // 初始化view
        view.measure(0, 0)
        // measure(0, 0) is an unspecified spec, giving the panel's natural height, which is used
        // as the slide distance.
        val height = view.measuredHeight
        // 动画
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATOR_TIME
            if (isDelay) {
                startDelay = DELAY_TIME
            }
            addUpdateListener {
                // With height 200 and value 0.25, showing gives alpha 0.25 and y 150, while hiding
                // gives alpha 0.75 and y 50; showing ends at y 0 in the parent.
                val value = it.animatedValue as Float
                if (isIn) {
                    // 显示
                    view.alpha = value
                    // 0-1 1-0
                    view.y = (1 - value).times(height)
                } else {
                    // 隐藏
                    view.alpha = 1 - value
                    // 0-1 0-1
                    view.y = value.times(height)
                }
                view.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    endAnim?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    // During show, the delayed video panel stays invisible until its delay passes.
                    view.visibility = View.VISIBLE
                }
            })
            start()
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setListener(l: OnHomeAddViewClickListener) {
        this.listener = l
    }

    /**
     * Each callback runs before the matching hide() starts, except onHide, which runs after it.
     */
    interface OnHomeAddViewClickListener {
        fun onHide()
        fun onNewPictureClick()
        fun onNewVideoClick()
        fun onCloseClick()
    }


}
