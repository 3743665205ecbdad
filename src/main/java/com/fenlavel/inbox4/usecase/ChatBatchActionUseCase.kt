/*
 * Applies a batch inbox action to a set of chat ids. Archiving passes the whole id list to the
 * inbox action repository in one call, while a read-state change marks each room read or unread
 * one call at a time.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox4.viewmodel.InboxAction

public class ChatBatchActionUseCase(
    private val inboxActionRepository: InboxActionRepository,
    private val roomRepository: RoomRepository,
) {
    public suspend operator fun invoke(ids: Collection<Int>, action: InboxAction.BatchAction) {
        if (ids.isEmpty()) return

        when (action) {
            InboxAction.BatchAction.Archive -> {
                inboxActionRepository.archive(ids.toList())
            }
            is InboxAction.BatchAction.SetReadState -> {
                ids.forEach { id ->
                    val roomId = id.toString()
                    if (action.markUnread) {
                        roomRepository.markAsUnread(roomId)
                    } else {
                        roomRepository.markAsRead(roomId)
                    }
                }
            }
        }
    }
}
