/*
 * Flips the shared expanded flag each time it is called.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.MutableState

private class ToggleExpandedAction(
    private val isExpandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isExpandedState.value = !isExpandedState.value
    }

}
