/*
 * Archives the current chat through the inbox repository, keyed by its numeric chat id.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.InboxActionRepository
import org.koin.core.component.get

internal suspend fun ConversationViewModel.setArchived() {
    val entity = get<BeeperRoomDatabase>().chatPreviewDao().loadChatPreviewById(chatId = chatId.toInt())
    // Invites are skipped, but a missing preview does not stop archiving.
    if (entity?.isInvite == true) {
        return
    }
    val id = chatId.toIntOrNull() ?: return
    get<InboxActionRepository>().archive(listOf(id))
}
