/*
 * Shows a message's send-status indicator inside a box that carries the caller's modifier. The
 * visible flag fades and expands the indicator in, or fades and shrinks it out. While it is shown,
 * a change of status cross-fades from the old status content to the new.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MessageSendStatusIcon(
    messageSendStatusInfo: MessageSendStatus2,
    visible: Boolean,
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.padding(start = 6.dp),
            enter = fadeIn(initialAlpha = 0f) + expandIn(),
            exit = fadeOut() + shrinkOut(),
        ) {
            // Crossfade starts only when the new status is not equal to the current one, so an
            // equal status passed again on recomposition causes no animation.
            Crossfade(
                targetState = messageSendStatusInfo,
                label = "MessageSendStatus",
                content = sendStatusLambda,
            )
        }
    }
}
