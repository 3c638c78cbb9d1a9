@file:JvmName("KotlinToastUtilsKt")

package com.zalvevio.utils.kotlin

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment

import com.zalvevio.utils.ToastUtil

/**
 * Delegates to the shared ToastUtil.show.
 */
fun Activity.showToast(msg: String) {
    ToastUtil.show(msg)
}


/**
 * Extends the support-library Fragment only, not android.app.Fragment.
 */
fun Fragment.showToast(msg: String) {
    ToastUtil.show(msg)
}


/**
 * Top-level form, called as showToast(context, msg); also goes through ToastUtil.show.
 */
fun showToast(context: Context, msg: String) {
    ToastUtil.show(msg)
}
