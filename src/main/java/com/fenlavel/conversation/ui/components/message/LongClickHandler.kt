package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.messages.Message2
import s0.f_2

private class LongClickHandler(
    private val onLongClick: (event: BubbleCoordinates, clickOffset: f_2, message: Message2, isLatestMessageIncludingEcho: Boolean) -> Unit,
    private val message: Message2,
    private val isLatestMessageIncludingEcho: Boolean
) : Function2<BubbleCoordinates, f_2, Unit> {
    /**
     * The message and latest-message flag are fixed at construction; only the event and offset
     * vary per long click.
     */
    override fun invoke(event: BubbleCoordinates, clickOffset: f_2) = onLongClick(event, clickOffset, message, isLatestMessageIncludingEcho)
}
