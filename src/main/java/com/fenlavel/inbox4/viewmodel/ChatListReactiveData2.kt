/*
 * Builds the chat preview list for one space and filter, first reloading the shared followed-room
 * id set when a shared flag marks it stale.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.core.changes.ChangeEvent
import app.inbox.InboxPreview
import kotlin.jvm.internal.Ref

internal class ChatListReactiveData2(
  private val invalidateRoomIdsToFollow: Ref.BooleanRef,
  private val roomIdsToFollow: Ref.ObjectRef<Set<String>?>,
  private val viewModel: ChatListViewModel,
  private val space: InboxSpace?,
  private val filter: InboxSecondaryFilter?,
) {
  suspend operator fun invoke(changes: Set<ChangeEvent?>): List<InboxPreview> {
    // Reload the followed room ids only when they were marked stale
    if (invalidateRoomIdsToFollow.element) {
      // Cleared first so later calls skip the reload until the flag is set again.
      invalidateRoomIdsToFollow.element = false
      val db = viewModel.inboxStore.value.database
      val roomIds = db.followedRoomsDao().getRoomIds(200).toSet()
      roomIdsToFollow.element = roomIds
    }
    // A null or non-reminders space gets at most 200 previews; the reminders space gets an empty
    // list.
    if (space !is InboxSpace.BuiltinSpace.BuiltinRemindersSpace) {
      val query =
        ChatListViewModel.buildQuery(
          viewModel,
          space,
          filter,
          isReminders = true,
        )
      val limit = 200
      return query.oneshotMapped(limit)
    }
    return emptyList()
  }
}
