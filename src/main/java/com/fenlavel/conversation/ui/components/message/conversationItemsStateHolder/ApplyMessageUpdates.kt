/*
 * Builds the Loaded UI state for one captured window of messages and publishes it on the holder's
 * uiState. The constructor fixes the messages, limits and starting point, so each call changes
 * only which typing participants the grouper excludes.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.ScrollStartingPoint
import com.fenlavel.database.persistent.messages.Message
import logging.Logging

internal class ApplyMessageUpdates(
    private val impl: ConversationItemsStateHolderImpl,
    private val messages: List<Message>,
    private val currentStartingPoint: ScrollStartingPoint,
    private val messagesBefore: List<Message>,
    private val messagesAfter: List<Message>,
    private val currentBackLimit: Long,
    private val currentForwardLimit: Long,
    private val roomIds: List<String>,
) {
    suspend operator fun invoke(excludeTypingParticipantIds: List<String>) {
        // The grouper returns the display items together with the index to scroll to for this
        // starting point.
        val (items, scrollIndex) = impl.messageGrouper.group(
            excludeTypingParticipantIds,
            messages,
            currentStartingPoint
        )

        Logging.tag("ConversationItems")
        Logging.d(
            "Loaded ${messages.size}(b=${messagesBefore.size},f=${messagesAfter.size}) messages with limits of b=$currentBackLimit,f=$currentForwardLimit" +
                " for chatId: ${impl.chatId}, roomIds: ${roomIds.joinToString(" ")}, typing: ${excludeTypingParticipantIds.size}, sp=$currentStartingPoint"
        )

        // Only the count of earlier messages and the back limit go into the state; the forward
        // limit and later-message count are only logged.
        val uiState = ConversationItemsState.Loaded(
            items,
            scrollIndex,
            messagesBefore.size,
            currentBackLimit,
        )

        impl.uiState.value = uiState
    }
}
