/*
 * Writes each RenderedText it receives into renderedMessage, so RenderedText must be assignable to
 * Spanned for this to compile.
 */
package com.fenlavel.conversation.ui

import android.text.Spanned
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.content.RenderedText

class RenderedMessageSetter(
    private val renderedMessage: MutableState<Spanned>,
) : (RenderedText) -> Unit {
    override fun invoke(it: RenderedText) {
        renderedMessage.value = it
    }
}
