/*
 * Event data holding a send-later header's listener, an optional current schedule, optional bubble
 * coordinates and a message count.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.MessageListListener

data class SendLaterHeaderContextMenuData(
    val header: MessageListListener,
    val currentSchedule: SendLaterSettings?,
    val coordinates: BubbleCoordinates?,
    val messageCount: Int,
) : ConversationEvents
