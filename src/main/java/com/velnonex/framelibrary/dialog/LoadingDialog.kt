/*
 * Non-cancelable loading dialog with no dim and full width that shows an optional tip. The
 * constructor's tip is applied in onCreate once the layout exists, and setTips can change it
 * later.
 */
package com.velnonex.framelibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnonex.framelibrary.R

class LoadingDialog @JvmOverloads constructor(context: Context, private val tip: String? = null) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frame_loading_dialog_layout)
        // Neither outside touches nor back press dismiss it, so the caller must dismiss it.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        window?.attributes?.width= ViewGroup.LayoutParams.MATCH_PARENT
        window?.setGravity(Gravity.CENTER)
        window?.setDimAmount(0f)
        setTips(tip)
    }


    fun setTips(tip: String?) {
        // Any exception while updating the text view is swallowed, and the dialog stays as it was.
        try {
            if (!TextUtils.isEmpty(tip)) {
                findViewById<TextView>(R.id.frame_operate_loading_tv).apply {
                    this.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.frame_operate_loading_tv).apply {
                    this.text = tip
                }
            } else {
                findViewById<TextView>(R.id.frame_operate_loading_tv).apply {
                    this.text = ""
                }
            }
        } catch (e: Exception) {
        }
    }
}
