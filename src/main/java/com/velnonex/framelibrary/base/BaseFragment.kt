/*
 * Fragment base that wraps each subclass view in a new FrameLayout shared with a state layout.
 * onCreateView builds the container, asks the abstract overload for content, gets the state layout
 * from getStateLayout and lets it attach, then adds the content. The show methods forward to that
 * stored layout. EventBus registration follows onCreate and onDestroy when isRegisterEventBus is
 * true.
 */
package com.velnonex.framelibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.velnonex.framelibrary.interfaceImp.DefaultStateLayoutImp
import com.velnonex.framelibrary.interfaces.IStateLayout

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), IStateLayout {

    protected var statesLayout: IStateLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws when the fragment has no context, since the container needs one.
        val parentView = context?.let { FrameLayout(it) } ?: throw NullPointerException()
        val view = onCreateView(parentView, savedInstanceState)
        // The layout is stored before attaching so the show methods can reach it.
        statesLayout = getStateLayout()
        statesLayout?.createStateLayoutAttachToParent(parentView, view)
        parentView.addView(view)
        return parentView
    }

    /**
     * fragment需要返回一个view
     */
    abstract fun onCreateView(parentView: ViewGroup, savedInstanceState: Bundle?): View

    open fun getStateLayout(): IStateLayout = DefaultStateLayoutImp()

    override fun createStateLayoutAttachToParent(parent: ViewGroup, view: View?) {
        super.createStateLayoutAttachToParent(parent, view)
    }

    override fun showLoading() {
        statesLayout?.showLoading()
    }

    override fun showError() {
        statesLayout?.showError()
        // The retry listener is set again on every showError call and sends clicks to
        // retryRequest, which does nothing unless overridden.
        statesLayout?.setErrorClick {
            retryRequest()
        }
    }

    override fun showContent() {
        statesLayout?.showContent()
    }

    override fun showEmpty() {
        statesLayout?.showEmpty()
    }

    open fun retryRequest() {
        //需要重新请求，
    }


    override fun setErrorClick(retry: () -> Unit) {
        super.setErrorClick(retry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks the same flag as onCreate, so an override should return a constant value, or
        // unregister will not match register.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun isRegisterEventBus(): Boolean = false
}
