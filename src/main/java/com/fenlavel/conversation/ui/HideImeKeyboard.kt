/*
 * Hides the soft keyboard for the given view by delegating to ImeUtils.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import com.fenlavel.ui.ImeUtils

@Suppress("FunctionName")
internal fun `-hideImeKeyboard`(context: Context, view: View) {
    ImeUtils.hideKeyboard(context, view)
}
