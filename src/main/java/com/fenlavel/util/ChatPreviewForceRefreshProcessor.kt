package com.fenlavel.util

import app.chatpreview.ChatPreviewDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository

/**
 * Refreshes the chat previews of the rooms returned by
 * [ChatPreviewDao.getRoomNames] once, recording the handled revision in the
 * [BooperDataStore].
 */
class ChatPreviewForceRefreshProcessor(
  private val dataStore: BooperDataStore,
  private val chatPreviewRepository: ChatPreviewRepository,
  private val chatPreviewDao: ChatPreviewDao,
) : org.koin.core.component.KoinComponent {
  /**
   * Handles [revision] if it is newer than the one stored in the [dataStore]
   *
   * @param revision Trigger all of the actions associated with this revision number
   */
  suspend fun handleRevision(revision: Int, revisionFunction: suspend () -> Unit) {
    val currentRevision = dataStore.getLastChatPreviewForceRefreshRevision()
    // Equal or older revisions were already handled, so nothing runs.
    if (currentRevision >= revision) return

    qs.a_2.m("ChatPreviewForceRefreshProcessor")
    qs.a_2.f("Refreshing chat previews as required by $currentRevision -> $revision")

    // Now we'll call the revision function
    revisionFunction()

    // oh and if we succeeded, record that as the new revision version
    dataStore.persistChatPreviewForceRefreshRevision(revision)
  }

  /**
   * Verifies that all of the chat previews match the correct revision version.
   */
  suspend fun verify() {
    // If this version has already been handled, then bail
    if (dataStore.getLastChatPreviewForceRefreshRevision() >= 1) return

    // Revision 1 is stored only after every room updates; if any update throws, the whole pass
    // repeats on the next verify.
    handleRevision(1) {
      val rooms = chatPreviewDao.getRoomNames()
      qs.a_2.m("ChatPreviewForceRefreshProcessor")
      qs.a_2.f("Found ${rooms.size} rooms that may need a chat preview update, updating...")

      for (roomId in rooms) {
        chatPreviewRepository.updateChatPreview(roomId)
      }
    }

    qs.a_2.m("ChatPreviewForceRefreshProcessor")
    qs.a_2.a("Finished refreshing chat previews")
  }
}
