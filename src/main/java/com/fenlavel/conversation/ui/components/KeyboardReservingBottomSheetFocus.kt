/*
 * Asks the given FocusRequester for focus only when the caller's flag is set, and otherwise does
 * nothing.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestFocusIfNeeded(
    requestFocus: Boolean,
    focusRequester: FocusRequester,
) {
    if (requestFocus) {
        focusRequester.requestFocus()
    }
}
