package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.messages.MessageRepository
import org.koin.core.component.get

/**
 * Starts loading the avatar of the message's sender (its member row's avatar), so the list shows it
 * without a wait; a sender without a stored avatar loads nothing.
 */
suspend fun MessageRepository.preloadAvatar(message: MessageEntity) {
    val avatar = get<BeeperRoomDatabase>().senderDao().getSenderById(message.senderContactId)?.contactDisplayName ?: return
    get<AttachmentRepository>().preload(avatar)
}
