/*
 * Holds a caller-supplied content view plus a progress bar and two texts that it creates, and
 * switches which of them shows. createStateLayoutAttachToParent has to run first; before it every
 * field is null, and the show calls and setErrorClick do nothing. Each show call walks all four
 * views and leaves only the requested one visible.
 */
package com.velnonex.framelibrary.interfaceImp

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.velnonex.framelibrary.interfaces.IStateLayout

/**
 * Default state layout: a progress bar, an error text and an empty text, added to the parent next
 * to the content view. Only one of the four is visible at a time; the content is shown first.
 */
class DefaultStateLayoutImp : IStateLayout {

    private var contentView: View? = null
    private var loadingView: View? = null
    private var errorView: TextView? = null
    private var emptyView: TextView? = null

    /**
     * The content view is only recorded, not added to parent. If it is null, showContent hides the
     * other three and shows nothing.
     */
    override fun createStateLayoutAttachToParent(parent: ViewGroup, view: View?) {
        contentView = view
        val context = parent.context
        val loading = ProgressBar(context)
        val error = TextView(context).apply {
            text = "加载失败，点击重试"
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
        }
        val empty = TextView(context).apply {
            text = "暂无数据"
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
        }
        // The centre gravity in these FrameLayout params takes effect when parent is a
        // FrameLayout.
        parent.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Error and empty texts fill the parent, and their text is centred inside.
        parent.addView(error, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        parent.addView(empty, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        loadingView = loading
        errorView = error
        emptyView = empty
        // Hides the three views just added, so the content is what shows after attaching.
        showContent()
    }

    override fun showLoading() {
        show(loadingView)
    }

    override fun showError() {
        show(errorView)
    }

    override fun showContent() {
        show(contentView)
    }

    override fun showEmpty() {
        show(emptyView)
    }

    override fun setErrorClick(retry: () -> Unit) {
        // Does nothing if called before attaching, because errorView is still null then.
        errorView?.setOnClickListener { retry() }
    }

    private fun show(target: View?) {
        for (v in listOf(contentView, loadingView, errorView, emptyView)) {
            // The comparison is by identity. show(errorView) makes only the error text VISIBLE and
            // sets the three others to GONE, and null entries are skipped.
            v?.visibility = if (v === target) View.VISIBLE else View.GONE
        }
    }
}
