/*
 * Runs the confirm callback first, then hides the confirmation dialog by setting the shared flag
 * to false.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class ClearButtonConfirmAction(
    private val onClick: () -> Unit,
    private val showConfirmationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onClick()
        showConfirmationDialog.value = false
    }
}
