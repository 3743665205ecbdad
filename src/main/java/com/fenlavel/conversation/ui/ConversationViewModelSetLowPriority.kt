package com.fenlavel.conversation.ui

import com.fenlavel.inbox.InboxActionRepository
import org.koin.core.component.get

internal suspend fun ConversationViewModel.applyLowPriority(lowPriority: Boolean) {
    // Search index ids are Ints; a non-numeric roomId does nothing.
    val id = roomId.toIntOrNull() ?: return
    if (lowPriority) {
        get<InboxActionRepository>().setLowPriority(id)
    } else {
        get<InboxActionRepository>().removeLowPriority(id)
    }
}

/** The coroutine that ConversationViewModel::setLowPriority launches. */
internal fun setLowPriorityBlock(lowPriority: Boolean, viewModel: ConversationViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.applyLowPriority(lowPriority) }
