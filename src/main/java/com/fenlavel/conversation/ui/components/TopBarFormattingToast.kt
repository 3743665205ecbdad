/*
 * Shows a short toast saying whether new formatting is now on or off, first cancelling the toast
 * kept in the shared state so rapid toggles replace each other.
 */
package com.fenlavel.conversation.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal suspend fun showFormattingToast(
    context: Context,
    newValue: Boolean,
    toast: MutableState<Toast?>,
) {
    toast.value?.cancel()
    Toast.makeText(
        context,
        if (newValue) "Enabled new formatting" else "Disabled new formatting",
        Toast.LENGTH_SHORT,
    ).also {
        it.show()
        // Stored so the next call can cancel it.
        toast.value = it
    }
}
