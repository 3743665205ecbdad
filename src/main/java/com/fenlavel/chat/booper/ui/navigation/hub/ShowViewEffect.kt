/*
 * Calls hideKeyboard for the view on the caller's current dispatcher.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import android.content.Context
import android.view.View

internal suspend fun showViewEffect(context: Context, view: View) {
    com.fenlavel.ui.hideKeyboard(context, view)
}
