/*
 * Hides the soft keyboard from a view's window after logging; the ImeUtils object forwards to the
 * top-level function.
 */
package com.fenlavel.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import qs.Logger2

fun hideKeyboard(context: Context, view: View) {
    Logger2.instance.log("Hiding keyboard (ime)")
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The keyboard helpers as callers name them through their holder. */
object ImeUtils {
    /**
     * JvmStatic lets Java callers invoke this as a static method on ImeUtils.
     */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = com.fenlavel.ui.hideKeyboard(context, view)
}
