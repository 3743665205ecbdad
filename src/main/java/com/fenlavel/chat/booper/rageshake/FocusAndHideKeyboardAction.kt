/*
 * Moves focus to the requester currently held in the state, then hides the software keyboard.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class FocusAndHideKeyboardAction(
    private val keyboard: SoftwareKeyboardController?,
    private val focusRequesterState: MutableState<FocusRequester>
) : () -> Unit {
    override fun invoke() {
        focusRequesterState.value.requestFocus()
        // Nothing is hidden when no keyboard controller is available.
        keyboard?.hide()
    }

}
