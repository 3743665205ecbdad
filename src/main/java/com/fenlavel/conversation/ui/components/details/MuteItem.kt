/*
 * Renders a large button that toggles muting. The icon and the label follow isMuted, and a click
 * sends the opposite value to setMuted. Since isMuted is fixed for this instance, the shown state
 * changes only after it is rebuilt with the value the callback stored.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

class MuteItem(
    private val isMuted: Boolean,
    private val setMuted: (Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        bigButtonRes(
            icon = painterResource(
                id = if (isMuted) {
                    // The crossed-out bell shows while the conversation is muted.
                    R.drawable.ic_notifications_big_off
                } else {
                    R.drawable.ic_notifications_big
                },
            ),
            textId = if (isMuted) {
                // A muted conversation offers unmute; otherwise the button offers mute.
                R.string.unmute
            } else {
                R.string.mute
            },
            onClick = { setMuted(!isMuted) },
            modifier = Modifier.padding(top = 8.dp),
        )
    }

}
