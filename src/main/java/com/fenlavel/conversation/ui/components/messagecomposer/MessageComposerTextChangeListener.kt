/*
 * Wraps a text-change callback so that hasTextDelegate records whether the field has any text
 * before the callback runs.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.runtime.MutableState
import app.composer.TextFieldState

internal class MessageComposerTextChangeListener(
    private val onTextChanged: (TextFieldState) -> Unit,
    private val hasTextDelegate: MutableState<Boolean>
) : (TextFieldState) -> Unit {
        override fun invoke(it: TextFieldState) {
            // Empty text sets false. The flag is written first, so onTextChanged already sees the
            // new value.
            hasTextDelegate.value = it.text.length > 0
            onTextChanged(it)
        }
    }
