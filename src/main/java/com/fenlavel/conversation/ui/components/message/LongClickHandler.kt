package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent
import com.fenlavel.database.persistent.messages.Message2
import s0.f_2

private class LongClickHandler(
    private val onLongClick: (event: ComponentEvent, clickOffset: f_2, message: Message2, isLatestMessageIncludingEcho: Boolean) -> Unit,
    private val message: Message2,
    private val isLatestMessageIncludingEcho: Boolean
) : Function2<ComponentEvent, f_2, Unit> {
    /**
     * The message and latest-message flag are fixed at construction; only the event and offset
     * vary per long click.
     */
    override fun invoke(event: ComponentEvent, clickOffset: f_2) = onLongClick(event, clickOffset, message, isLatestMessageIncludingEcho)
}
