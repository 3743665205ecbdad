/*
 * Maps a message's send status to a small trailing indicator: a progress spinner while sending, an
 * error icon on failure, and a filled circular badge once sent or delivered. Because it is a
 * composable lambda value, it can be passed to any API that takes content keyed by a status. Any
 * other status draws nothing.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// Content shown for each send state of a message.
internal val messageSendStatusContent: @Composable (MessageSendStatus) -> Unit = { targetState ->
    when (targetState) {
        is MessageSendStatus.Sending -> {
            // The spinner uses the same 10dp start padding and 28dp size as the sent badge, so the
            // indicator keeps its footprint when Sending turns into Sent.
            CircularProgressIndicator(
                    modifier = Modifier.padding(start = 10.dp).size(28.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 3.dp
            )
        }
        is MessageSendStatus.ErrorStatus -> {
            // The error icon has no start padding and is 24dp, so it is smaller and sits closer to
            // the preceding content than the other two states. A null contentDescription leaves
            // the state unannounced to accessibility services.
            Icon(
                    imageVector = Icons.Outlined.ErrorOutline,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.error
            )
        }
        is MessageSendStatus.Sent, is MessageSendStatus.Delivered -> {
            // Modifier order matters here. The outer padding and the 28dp size set the bounds, and
            // the circle background fills them in the primary color. The inner 2dp padding then
            // insets the white-tinted drawable inside that circle.
            Icon(
                    painter = painterResource(2131231344),
                    contentDescription = null,
                    modifier = Modifier
                            .padding(start = 10.dp)
                            .size(28.dp)
                            .background(MaterialTheme.colorScheme.primary, CircleShape)
                            .padding(2.dp),
                    tint = Color.White
            )
        }
        else -> {}
    }
}
