/*
 * Preview that stacks two ConversationStickyDate instances in a centered column inside
 * beeperThemeContent. Both use identical text and MessageGroup.Both, so only withBackground
 * differs between them.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.theme.beepertheme.beeperThemeContent

@Preview
@Composable
private fun ConversationStickyDatePreview() {
    beeperThemeContent {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a background: 4dp vertical padding and the rounded translucent backdrop behind
            // the label.
            ConversationStickyDate(
                formattedDay = "Today",
                formattedTime = "11:00 AM",
                messageGroup = MessageGroup.Both,
                modifier = Modifier,
                innerModifier = Modifier,
                withBackground = true,
            )

            // Without a background: zero vertical padding, and innerModifier is applied unchanged,
            // so the label sits flush with no backdrop.
            ConversationStickyDate(
                formattedDay = "Today",
                formattedTime = "11:00 AM",
                messageGroup = MessageGroup.Both,
                modifier = Modifier,
                innerModifier = Modifier,
                withBackground = false,
            )
        }
    }
}
