package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.l1_2

class TextLayoutCallback(
    val truncated: l1_2<Boolean>,
    val isFullText: Boolean,
) : (androidx.compose.ui.text.l0_2) -> Unit {
    /**
     * Only collapsed layouts write the flag, so an expanded layout never overwrites the value
     * measured while collapsed.
     */
    override fun invoke(textLayoutResult: androidx.compose.ui.text.l0_2) {
        if (!isFullText) {
            truncated.value = textLayoutResult.hasVisualOverflow
        }
    }

}
