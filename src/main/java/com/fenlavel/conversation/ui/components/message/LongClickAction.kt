/*
 * Adapts a four-argument long-click callback to the two-argument form the caller uses. The bound
 * message and its latest-message flag are added after the click-time context and modifier.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.FsvContext
import com.fenlavel.database.persistent.messages.Message
import t0.f_2

internal class LongClickAction(
    private val onLongClick: (FsvContext, f_2, Message, Boolean) -> Unit,
    private val message: Message,
    private val isLatestMessage: Boolean,
) : (FsvContext, f_2) -> Unit {
    override fun invoke(source: FsvContext, boundsModifier: f_2) {
        onLongClick(source, boundsModifier, message, isLatestMessage)
    }
}
