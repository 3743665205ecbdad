/*
 * Cancels the given Android toast from within a coroutine.
 */
package com.fenlavel.conversation.ui

import android.widget.Toast

suspend fun cancelToast(toast: Toast) {
    toast.cancel()
}
