package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.delay

/**
 * Background task that waits 3s and then hands the messages to the message repository
 */
internal suspend fun ConversationViewModel.resendAfterDelayTask(messages: List<MessageEntity>) {
    // 3000 ms; if the calling coroutine is cancelled during the wait, the messages are never
    // added.
    delay(3000)
    messageRepository.addAll(messages)
}
