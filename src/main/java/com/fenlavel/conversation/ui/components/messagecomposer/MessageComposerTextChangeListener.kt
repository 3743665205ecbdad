package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.messagecomposer.util.ComposerTextValue

internal class MessageComposerTextChangeListener(
    private val onTextChanged: (ComposerTextValue) -> Unit,
    private val hasTextDelegate: MutableState<Boolean>
) : (ComposerTextValue) -> Unit {
        override fun invoke(it: ComposerTextValue) {
            // The flag is true exactly when the text is non-empty. It is set before forwarding, so
            // onTextChanged already sees the new value.
            hasTextDelegate.value = it.text.length > 0
            onTextChanged(it)
        }
    }
