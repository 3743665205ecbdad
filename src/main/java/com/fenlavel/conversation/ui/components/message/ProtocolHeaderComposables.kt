/*
 * Previews ProtocolHeader with two protocol labels, stacked in a Column.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import com.fenlavel.conversation.model.MessageGroup

@PreviewMultiScreen
@Composable
private fun ProtocolHeaderPreview() =
    PreviewScaffold {
        Column {
            // The null moves from the first argument to the third between these two calls, so both
            // MessageGroup shapes render side by side.
            ProtocolHeader("sms", MessageGroup(null, "header", "header"))
            ProtocolHeader("iMessage", MessageGroup("header", "header", null))
        }
    }
