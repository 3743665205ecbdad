/*
 * Draws one centered line naming a message group's chat protocol, muted in color and in the small
 * label style. The padding comes from the group, with both extra values set to zero.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.MessageGroup
import protocols.toProtocol
import textstyles.normalized
import textstyles.themed

@Composable
fun ProtocolHeader(protocol: String?, messageGroup: MessageGroup) {
  // The protocol string may be null and is passed straight to toProtocol, so that extension takes
  // a nullable receiver. A long name is cut to one line.
  Text(
    text = protocol.toProtocol().displayName(),
    modifier =
      Modifier
        .fillMaxWidth()
        .messageGroupPadding(messageGroup, 0.dp, 0.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = TextAlign.Center,
    maxLines = 1,
    style = MaterialTheme.typography.labelSmall.themed().normalized(),
  )
}
