package com.velnonex.framelibrary.interfaces

import android.view.View
import android.view.ViewGroup

/**
 * Loading / error / empty / content states laid over a content view. Every method has an empty
 * default body, so an implementer overrides only the states it shows.
 */
interface IStateLayout {

    /**
     * Adds the state views to parent; view is the content they cover (may be null).
     */
    fun createStateLayoutAttachToParent(parent: ViewGroup, view: View?) {
    }

    fun showLoading() {
    }

    fun showError() {
    }

    fun showContent() {
    }

    fun showEmpty() {
    }

    /**
     * retry runs when the error view is clicked.
     */
    fun setErrorClick(retry: () -> Unit) {
    }
}
