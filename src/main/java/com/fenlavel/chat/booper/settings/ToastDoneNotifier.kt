/*
 * Cancels the given toast and shows the done message in a new long toast instead.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import android.widget.Toast

internal class ToastDoneNotifier(
    private val toast: Toast,
    private val context: Context,
    private val doneMsg: String,
) {
    operator fun invoke() {
        toast.cancel()
        Toast.makeText(context, doneMsg, Toast.LENGTH_LONG).show()
    }
}
