/*
 * Closes the confirmation dialog by setting the shared flag to false, without running any clear
 * callback.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class ClearButtonDismissAction(
    private val showConfirmationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConfirmationDialog.value = false
    }
}
