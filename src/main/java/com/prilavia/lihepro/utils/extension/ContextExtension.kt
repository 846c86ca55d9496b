/*
 * Context helpers for showing toasts and converting dp to pixels.
 */
package com.prilavia.lihepro.utils.extension

import android.content.Context
import com.lu99.lailu.utils.ToastUtils

fun Context.toast(text: String?) = ToastUtils.showToast(this, text)
fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 rounds: 50 dp at density 2 gives 100.5, which truncates to 100.
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.toastDebug(text: String?) {
    // debug toasts are switched off
}
