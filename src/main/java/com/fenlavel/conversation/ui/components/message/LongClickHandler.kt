/*
 * Adapts a four-argument long-click callback to the two-argument form the bubble supplies. The
 * captured message and its latest-message flag fill in the other two arguments.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.messages.Message2
import androidx.compose.ui.unit.Dp

private class LongClickHandler(
    private val onLongClick: (event: BubbleCoordinates, clickOffset: Dp, message: Message2, isLatestMessageIncludingEcho: Boolean) -> Unit,
    private val message: Message2,
    private val isLatestMessageIncludingEcho: Boolean
) : Function2<BubbleCoordinates, Dp, Unit> {
    override fun invoke(event: BubbleCoordinates, clickOffset: Dp) = onLongClick(event, clickOffset, message, isLatestMessageIncludingEcho)
}
