/*
 * Writes a room's fully read marker locally and then spreads the change to the rest of the
 * program. putFullyReadMarker stores the marker and returns a mutation, without notifying anyone.
 * publishFullyReadMarkerChanges takes a batch of these mutations, can refresh the chat previews,
 * and then raises change events. setFullyReadMarker chains the two steps for a single room.
 * Listeners only hear of a change through notifyFullyReadMarkerChanges.
 */
package com.fenlavel.messages

import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.ChatChangedEvent
import com.fenlavel.core.changes.FullyReadMarkerChangedEvent
import com.fenlavel.core.changes.impl.FullyReadMarkerSendChanges
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.chat.FullyReadMarkerLocalState
import com.fenlavel.database.persistent.chat.FullyReadMarkerSendState
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.ChatPreviewRepository
import app.inbox.db.InboxActionDao
import app.inbox.db.MarkAsReadInboxActionEntity
import logging.Logger2

class FullyReadMarkerRepository(
  private val fullyReadMarkerDao: FullyReadMarkerDao,
  private val inboxActionRepository: InboxActionDao,
  private val chatPreviewRepository: ChatPreviewRepository,
  private val sendChanges: FullyReadMarkerSendChanges,
) {
  /**
   * Every mutation raises a chat-changed event, and only the unread ones also raise a
   * marker-changed event. Duplicates are not merged here: two mutations for room A, one of them
   * unread, give two ChatChangedEvents and one FullyReadMarkerChangedEvent.
   */
  suspend fun notifyFullyReadMarkerChanges(markers: Collection<FullyReadMarkerMutation>) {
    // An empty batch returns early, so sendChanges.refresh is not called.
    if (markers.isEmpty()) return
    for (marker in markers) {
      ChangeDelegateRegistry.notifyChange(ChatChangedEvent(marker.roomId))
      if (marker.marksAsUnread) {
        ChangeDelegateRegistry.notifyChange(FullyReadMarkerChangedEvent(marker.roomId))
      }
    }
    // Runs once per batch, after all events have been raised.
    sendChanges.refresh()
  }

  suspend fun publishFullyReadMarkerChanges(
    markers: Collection<FullyReadMarkerMutation>,
    refreshChatPreviews: Boolean,
  ) {
    if (markers.isEmpty()) return
    // Previews are updated before any notification starts.
    if (refreshChatPreviews) {
      // Each room's preview is refreshed only once, even with several mutations for it
      markers.map(FullyReadMarkerMutation::roomId).toSet().forEach { roomId ->
        chatPreviewRepository.updateChatPreview(roomId)
      }
    }
    notifyFullyReadMarkerChanges(markers)
  }

  suspend fun putFullyReadMarker(
    roomId: String,
    eventId: String,
    sendState: FullyReadMarkerSendState,
    messageEntity: MessageEntity?,
    marksAsUnread: Boolean,
    echoSetExplicitly: Boolean,
    primaryPreviewId: Int?,
  ): FullyReadMarkerMutation {
    // The inbox action row is written only when marking unread and a preview id is known; in every
    // other case no action is touched.
    if (marksAsUnread && primaryPreviewId != null) {
      val inboxAction =
        MarkAsReadInboxActionEntity(
          chatPreviewId = primaryPreviewId,
          state = InboxActionState.BLOCKED,
          updatedAt = System.currentTimeMillis(),
          markRead = false,
        )
      inboxActionRepository.upsertMarkAsReadAction(inboxAction)
    }
    // order and timestamp come from messageEntity and stay null when none is given, as in
    // setFullyReadMarker.
    val fullyReadMarker =
      FullyReadMarkerEntity(
        roomId = roomId,
        eventId = eventId,
        order = messageEntity?.order,
        timestamp = messageEntity?.timestamp,
        updatedAt = System.currentTimeMillis(),
        echoSetExplicitly = echoSetExplicitly,
        localState =
          FullyReadMarkerLocalState(
            state = sendState,
            marksAsUnread = marksAsUnread,
          ),
      )
    Logger2.tree.apply {
      tag("FullyReadMarkerRepo")
      log("Updating fully read marker local echo: $fullyReadMarker")
    }
    fullyReadMarkerDao.insertMarker(fullyReadMarker)
    // The returned mutation keeps only the room and the unread flag, which is all that publishing
    // needs.
    return FullyReadMarkerMutation(
      roomId = roomId,
      marksAsUnread = marksAsUnread,
    )
  }

  suspend fun setFullyReadMarker(
    roomId: String,
    eventId: String,
    sendState: FullyReadMarkerSendState,
    marksAsUnread: Boolean,
    echoSetExplicitly: Boolean,
    primaryPreviewId: Int?,
  ) {
    // Passing no message entity leaves the stored marker without order or timestamp.
    val mutation =
      putFullyReadMarker(
        roomId = roomId,
        eventId = eventId,
        sendState = sendState,
        messageEntity = null,
        marksAsUnread = marksAsUnread,
        echoSetExplicitly = echoSetExplicitly,
        primaryPreviewId = primaryPreviewId,
      )
    publishFullyReadMarkerChanges(
      markers = listOf(mutation),
      refreshChatPreviews = true,
    )
  }
}
