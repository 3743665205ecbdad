/*
 * Sets a message's vertical spacing from its place in its group: top padding only for a first or
 * lone message, and a baseline gap below that is one dp larger for a last or lone message.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.MessageGroup

fun Modifier.conversationHeaderPadding(groupType: MessageGroup, userAgentAppearanceTopPadding: Float, userAgentAppearanceBottomPadding: Float): Modifier {
    val type = groupType.type
    val padding = if (listOf(MessageGroup.Type.Start, MessageGroup.Type.Singular).contains(type)) {
        this.then(Modifier.padding(top = (18 - userAgentAppearanceTopPadding).dp))
    } else {
        this
    }
    // A Singular message takes both branches: with top 4 and bottom 2 it gets 14 dp above and a 5
    // dp baseline gap below.
    return padding.then(Modifier.paddingFromBaseline(bottom = ((if (listOf(MessageGroup.Type.End, MessageGroup.Type.Singular).contains(type)) 7 else 6) - userAgentAppearanceBottomPadding).dp))
}
