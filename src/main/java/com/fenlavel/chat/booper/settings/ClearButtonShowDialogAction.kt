package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

/**
 * Opens the confirmation dialog; the clear action itself runs only from the confirm button.
 */
internal class ClearButtonShowDialogAction(
    private val showConfirmationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConfirmationDialog.value = true
    }
}
