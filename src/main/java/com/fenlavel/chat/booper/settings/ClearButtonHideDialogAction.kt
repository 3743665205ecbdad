/*
 * Hides the confirmation dialog by setting the shared flag to false, with the same effect as
 * ClearButtonDismissAction.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class ClearButtonHideDialogAction(
    private val showConfirmationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConfirmationDialog.value = false
    }
}
