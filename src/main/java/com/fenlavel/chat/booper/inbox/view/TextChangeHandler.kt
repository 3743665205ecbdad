/*
 * Stores each TextFieldValue in textState. onValueChange is called only when the text differs from
 * previousText, which is fixed when the handler is built, so cursor-only or selection-only changes
 * skip the callback.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class TextChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val onValueChange: (String) -> Unit,
    private val previousText: String) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        val newText = it.text
        if (newText != previousText) {
            onValueChange(newText)
        }
        textState.value = it
    }
}
