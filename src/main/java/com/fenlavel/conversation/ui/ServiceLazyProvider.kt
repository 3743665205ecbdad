package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import org.koin.core.component.get

// Resolves a dependency of the view model from Koin, chosen by serviceKind
class ServiceLazyProvider(private val model: ConversationViewModel, private val serviceKind: Int) : () -> Any {
    /**
     * serviceKind 0 yields the MessageComposerStateHolderFactory. Any other value, including
     * negatives, yields the ScheduledMessageDao.
     */
    override operator fun invoke(): Any = when (serviceKind) {
        0 -> model.get<MessageComposerStateHolderFactory>()
        else -> model.get<ScheduledMessageDao>()
    }
}
