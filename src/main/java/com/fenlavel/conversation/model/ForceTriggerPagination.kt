/*
 * Asks the paging holder to paginate the given timeline in the given direction, using whichever
 * room id is active at call time.
 */
package com.fenlavel.conversation.model

import com.fenlavel.conversation.ui.ConversationViewModel

import com.fenlavel.database.persistent.messages.MessageBatchDirection

internal suspend fun ConversationViewModel.forceTriggerPagination(
  timelineId: String,
  direction: MessageBatchDirection,
) {
  val roomId = activeRoomId.state.value
  pagingItemsStateHolder.triggerPagination(roomId, timelineId, direction)
}
