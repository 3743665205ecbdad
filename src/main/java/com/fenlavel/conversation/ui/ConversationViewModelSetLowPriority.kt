package com.fenlavel.conversation.ui

import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox.removeLowPriority
import org.koin.core.component.get

internal suspend fun ConversationViewModel.applyLowPriority(lowPriority: Boolean) {
    // Inbox action ids are the chat previews' numeric ids (chatId; roomId is the sending room).
    val id = chatId.toIntOrNull() ?: return
    if (lowPriority) {
        get<InboxActionRepository>().setLowPriority(id)
    } else {
        get<InboxActionRepository>().removeLowPriority(chatId = id)
    }
}

/** The coroutine that ConversationViewModel::setLowPriority launches. */
internal fun setLowPriorityBlock(lowPriority: Boolean, viewModel: ConversationViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.applyLowPriority(lowPriority) }
