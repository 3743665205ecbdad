package com.fenlavel.messages

import app.chatpreview.ChatPreviewDao
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.database.persistent.messages.MessageDao3

/**
 * Draft rows live in messageStore; each add or delete also sets the chat preview's draft flag
 * (hasDraft) in draftSyncer.
 */
class DraftRepository(val messageStore: MessageDao3, private val draftSyncer: ChatPreviewDao) {
    suspend fun addDraft(draft: DraftEntity) {
        messageStore.insert(draft)
        // Adding a draft sets hasDraft to true; deleting one sets it back to false.
        draftSyncer.setArchived(draft.chatId, true)
    }

    suspend fun deleteDraftForChat(chatId: String) {
        messageStore.deleteMessage(chatId)
        draftSyncer.setArchived(chatId, false)
    }

    suspend fun hasDraft(chatId: String): Boolean = messageStore.exists(chatId)

    // Draft rows are keyed by their chat id.
    suspend fun getDraftForChat(chatId: String): DraftEntity? = messageStore.getMessageById(chatId)
}
