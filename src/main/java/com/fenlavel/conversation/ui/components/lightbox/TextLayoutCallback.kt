/*
 * Writes whether a text layout overflowed into the shared truncated state, but only for layouts
 * made while the full text is not shown.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.MutableState

class TextLayoutCallback(
    val truncated: MutableState<Boolean>,
    val isFullText: Boolean,
) : (androidx.compose.ui.text.TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: androidx.compose.ui.text.TextLayoutResult) {
        // With isFullText true, the last collapsed result is left in place, so an expanded caption
        // keeps its earlier overflow value.
        if (!isFullText) {
            truncated.value = textLayoutResult.hasVisualOverflow
        }
    }

}
