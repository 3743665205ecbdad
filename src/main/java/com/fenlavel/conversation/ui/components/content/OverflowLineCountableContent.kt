/*
 * Wraps expiry content in an object that, when invoked in a c0_2 scope, shows ExpiryContentPadding
 * aligned to Alignment.i. It shows nothing when the entity is null.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.c0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlavel.database.persistent.messages.MessageExpiryEntity

class OverflowLineCountableContent(
    private val text: MessageExpiryEntity?,
    private val expanded: Boolean,
    private val textColor: Long,
    private val padding: PaddingValues,
) {
    @Composable
    operator fun invoke(scope: c0_2) {
        if (text != null) {
            ExpiryContentPadding(
                text = text,
                expanded = expanded,
                textColor = textColor,
                modifier = with(scope) { Modifier.align(Alignment.i) },
                padding = padding,
            )
        }
    }
}
