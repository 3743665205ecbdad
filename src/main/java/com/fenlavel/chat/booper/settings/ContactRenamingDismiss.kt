/*
 * Clears the shared delay flag, acting as the DelayButton's dismiss handler.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class ContactRenamingDismiss(
    private val isDelayed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDelayed.value = false
    }
}
