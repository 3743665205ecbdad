package com.fenlavel.messages

import app.chatpreview.ChatPreviewDao
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.database.persistent.messages.MessageDao3

/**
 * Draft rows live in draftDao; each add or delete also sets the chat's archived flag in
 * draftSyncer.
 */
class DraftRepository(private val draftDao: MessageDao3, private val draftSyncer: ChatPreviewDao) {
    suspend fun addDraft(draft: DraftEntity) {
        draftDao.insert(draft)
        // Adding a draft sets archived to true; deleting one sets it back to false.
        draftSyncer.setArchived(draft.chatId, true)
    }

    suspend fun deleteDraftForChat(chatId: String) {
        draftDao.deleteMessage(chatId)
        draftSyncer.setArchived(chatId, false)
    }

    suspend fun hasDraft(chatId: String): Boolean = draftDao.exists(chatId)

    // Draft rows are keyed by their chat id.
    suspend fun getDraftForChat(chatId: String): DraftEntity? = draftDao.getMessageById(chatId)
}
