/*
 * Keeps a queue of inbox actions (archive, mute, pin, pin order, mark-as-read, low priority,
 * favorite) as database rows and moves them through the PENDING, BLOCKED and SUCCESSFUL states.
 * The queue methods, archive and unarchive write new rows; setLowPriority and setPinned write a
 * row and then poll until it is gone or time runs out. The mark*AsSuccess methods turn a row that
 * is still pending or blocked into SUCCESSFUL once its outcome is reported. Every
 * check-then-update method except the pin-order one runs inside withTransactionLogged on
 * CoroutineScopes.dispatcher. Readers get the queue either as live flows from inboxActionFlows or
 * as a one-time list from getInboxActions.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.CombinedFlow
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.messages.DraftRepository
import com.fenlavel.perf.withTransactionLogged
import app.inbox.db.ActionStateUpdate
import app.inbox.db.ArchiveInboxActionEntity
import app.inbox.db.InboxActionEntity
import app.inbox.db.MarkAsReadInboxActionEntity
import app.inbox.db.MuteInboxActionEntity
import app.inbox.db.PinInboxActionEntity
import app.inbox.db.PinOrderInboxActionEntity
import app.inbox.db.SetLowPriorityInboxActionEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.storage.KeyValueStore

class InboxActionRepository(
  val database: BeeperRoomDatabase,
  val dataStore: BooperDataStore,
  val keyValueStore: KeyValueStore,
  val draftRepository: DraftRepository
) {
  /**
   * One DAO instance is shared by the methods that use inboxActionDao; the mark* methods fetch it
   * from database again on each call.
   */
  val inboxActionDao = database.inboxActionDao()
  /**
   * Upper bound in milliseconds for the polling loops in setLowPriority and setPinned; with a 100
   * ms delay per pass that allows about 50 checks.
   */
  val timeoutMillis = 5000L

  /**
   * True when the list from getRoomCountForLevel has two or more entries. One entry or an empty
   * list gives false.
   */
  suspend fun isMergedChat(localChatId: Int): Boolean {
    return database.roomDao2().getRoomCountForLevel(localChatId).size > 1
  }

  /**
   * Merges the seven action-table flows into one CombinedFlow, in the order favorite, mute, low
   * priority, pin order, mark-as-read, pin, archive. Code that reads the combined values depends
   * on this order.
   */
  fun inboxActionFlows(): CombinedFlow {
    return CombinedFlow(
      arrayOf<Flow<*>>(
        inboxActionDao.observeFavoriteActions(),
        inboxActionDao.observeMuteActions(),
        inboxActionDao.observeLowPriorityActions(),
        inboxActionDao.observePinOrderActions(),
        inboxActionDao.observeMarkAsReadActions(),
        inboxActionDao.observePinActions(),
        inboxActionDao.observeArchiveActions()
      ),
      1
    )
  }

  /**
   * Joins the one-shot lists of all seven action types in a different order from inboxActionFlows.
   * There is no sorting, and the reads do not share a transaction.
   */
  suspend fun getInboxActions(): List<InboxActionEntity> {
    return inboxActionDao.getAllMarkAsReadActions() +
        inboxActionDao.getAllMuteActions() +
        inboxActionDao.getAllPinActions() +
        inboxActionDao.getAllFavoriteActions() +
        inboxActionDao.getAllLowPriorityActions() +
        inboxActionDao.getAllArchiveActions() +
        inboxActionDao.getAllPinOrderActions()
  }

  suspend fun markArchiveActionAsSuccess(chatId: Int, unarchive: Boolean) =
    withContext(CoroutineScopes.dispatcher) {
      withTransactionLogged(database, "InboxActionRepository.markArchiveActionAsSuccess") {
        val action = database.inboxActionDao().getArchiveAction(chatId)
        // Only a PENDING or BLOCKED action whose unarchive flag equals unarchive is marked SUCCESSFUL.
        // A report for the other direction leaves the row alone.
        if (action?.isPendingOrBlocked == true && action.unarchive == unarchive) {
          database.inboxActionDao().updateArchiveActionState(ActionStateUpdate(chatId, InboxActionState.SUCCESSFUL))
        }
      }
    }

  /**
   * Same pattern as the other mark*AsSuccess methods: read the row inside a transaction and
   * promote it only while it is PENDING or BLOCKED. A missing or already finished row is left as
   * it is.
   */
  suspend fun markMarkAsReadActionAsSuccess(chatId: Int) =
    withContext(CoroutineScopes.dispatcher) {
      withTransactionLogged(database, "InboxActionRepository.markMarkAsReadActionAsSuccess") {
        val action = database.inboxActionDao().getMarkAsReadAction(chatId)
        if (action?.isPendingOrBlocked == true) {
          database.inboxActionDao().updateMarkAsReadActionState(ActionStateUpdate(chatId, InboxActionState.SUCCESSFUL))
        }
      }
    }

  suspend fun markMuteActionAsSuccess(chatId: Int) = withContext(CoroutineScopes.dispatcher) {
    withTransactionLogged(database, "InboxActionRepository.markMuteActionAsSuccess") {
      val action = database.inboxActionDao().getMuteAction(chatId)
      if (action?.isPendingOrBlocked == true) {
        database.inboxActionDao().updateMuteActionState(ActionStateUpdate(chatId, InboxActionState.SUCCESSFUL))
      }
    }
  }

  suspend fun markPinActionAsSuccess(chatId: Int) = withContext(CoroutineScopes.dispatcher) {
    withTransactionLogged(database, "InboxActionRepository.markPinActionAsSuccess") {
      val action = database.inboxActionDao().getPinAction(chatId)
      if (action?.isPendingOrBlocked == true) {
        database.inboxActionDao().updatePinActionState(ActionStateUpdate(chatId, InboxActionState.SUCCESSFUL))
      }
    }
  }

  suspend fun markSetLowPriorityActionAsSuccess(chatId: Int) =
    withContext(CoroutineScopes.dispatcher) {
      withTransactionLogged(database, "InboxActionRepository.markSetLowPriorityActionAsSuccess") {
        val setLowPriorityState = database.inboxActionDao().getLowPriorityAction(chatId)
        if (setLowPriorityState?.isPendingOrBlocked == true) {
          database.inboxActionDao().updateLowPriorityActionState(ActionStateUpdate(chatId, InboxActionState.SUCCESSFUL))
        }
      }
    }

  /**
   * The pin-order row is always keyed by Integer.MAX_VALUE instead of a chat id, the same key that
   * queueTitleUpdate writes. This check and update run without withTransactionLogged.
   */
  suspend fun markPinOrderActionAsSuccess() = withContext(CoroutineScopes.dispatcher) {
    val localChatId = Integer.MAX_VALUE
    val action = database.inboxActionDao().getPinOrderAction(localChatId)
    if (action?.isPendingOrBlocked == true) {
      database.inboxActionDao().updatePinOrderActionState(ActionStateUpdate(localChatId, InboxActionState.SUCCESSFUL))
    }
  }

  /**
   * A pending or blocked mark-as-read row is only marked SUCCESSFUL and keeps its markRead value.
   * With no such row, an already SUCCESSFUL row with markRead = false is upserted, replacing any
   * finished row for the chat.
   */
  suspend fun markUnread(chatId: Int) = withContext(CoroutineScopes.dispatcher) {
    withTransactionLogged(database, "InboxActionRepository.markUnread") {
      val action = database.inboxActionDao().getMarkAsReadAction(chatId)
      if (action?.isPendingOrBlocked == true) {
        database.inboxActionDao().updateMarkAsReadActionState(ActionStateUpdate(chatId, InboxActionState.SUCCESSFUL))
      } else {
        database.inboxActionDao().upsertMarkAsReadAction(
          MarkAsReadInboxActionEntity(
            chatPreviewId = chatId,
            state = InboxActionState.SUCCESSFUL,
            updatedAt = System.currentTimeMillis(),
            markRead = false
          )
        )
      }
    }
  }

  /**
   * Upserting replaces any earlier mute row for the chat, so only the latest mute or unmute
   * request stays queued.
   */
  suspend fun queueMute(localChatId: Int) {
    inboxActionDao.upsertMuteAction(
      MuteInboxActionEntity(localChatId, InboxActionState.PENDING, System.currentTimeMillis(), true)
    )
  }

  suspend fun queueUnmute(localChatId: Int) {
    inboxActionDao.upsertMuteAction(
      MuteInboxActionEntity(
        localChatId,
        InboxActionState.PENDING,
        System.currentTimeMillis(),
        false
      )
    )
  }

  /**
   * A pending or blocked low-priority row is marked SUCCESSFUL, while any other row, finished or
   * missing, is deleted.
   */
  suspend fun removeLowPriority(localChatId: Int) = withContext(CoroutineScopes.dispatcher) {
    val lowPriorityState = inboxActionDao.getLowPriorityAction(localChatId)
    if (lowPriorityState?.isPendingOrBlocked == true) {
      inboxActionDao.updateLowPriorityActionState(ActionStateUpdate(localChatId, InboxActionState.SUCCESSFUL))
    } else {
      inboxActionDao.deleteLowPriorityAction(localChatId)
    }
  }

  /**
   * The low-priority row is deleted only while it is still pending or blocked. A finished row
   * stays but can still match a mute.
   */
  suspend fun removeSetLowPriorityActionAndMatchingMuteForChatId(chatId: Int) =
    withContext(CoroutineScopes.dispatcher) {
      withTransactionLogged(database, "InboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId") {
        val setLowPriorityState = inboxActionDao.getLowPriorityAction(chatId)
        if (setLowPriorityState?.isPendingOrBlocked == true) {
          inboxActionDao.deleteLowPriorityAction(chatId)
        }
        // A queued mute is deleted only if it matches this low-priority row in both direction and
        // updatedAt. For example, a low-priority row with updatedAt 1000 and a pending mute with
        // updatedAt 1000 and the same flag are removed together, but a mute with updatedAt 1001 is
        // kept.
        setLowPriorityState?.let { lowPriorityAction ->
          val muteState = inboxActionDao.getMuteAction(chatId)
          if (muteState?.isPendingOrBlocked == true) {
            if (muteState.isMuted == lowPriorityAction.isLowPriority && muteState.updatedAt == lowPriorityAction.updatedAt) {
              inboxActionDao.deleteMuteAction(chatId)
            }
          }
        }
      }
    }

  /**
   * Queues the low-priority row as PENDING and waits for up to timeoutMillis. The loop only ends
   * early when the DAO no longer returns a SetLowPriorityInboxActionEntity for the chat, for
   * example when the row was deleted.
   */
  suspend fun setLowPriority(localChatId: Int) = withContext(CoroutineScopes.dispatcher) {
    val timeout = System.currentTimeMillis() + timeoutMillis
    inboxActionDao.upsertLowPriorityAction(
      SetLowPriorityInboxActionEntity(
        localChatId,
        InboxActionState.PENDING,
        System.currentTimeMillis(),
        true
      )
    )
    // do-while checks at least once even if the deadline has already passed; each pass sleeps 100
    // ms.
    do {
      if (inboxActionDao.getLowPriorityAction(localChatId) !is SetLowPriorityInboxActionEntity) {
        break
      }
      delay(100)
    } while (System.currentTimeMillis() < timeout)
  }

  suspend fun queuePin(localChatId: Int) {
    inboxActionDao.upsertPinAction(
      PinInboxActionEntity(localChatId, InboxActionState.PENDING, System.currentTimeMillis(), false)
    )
  }

  /**
   * Tells a runner whether its mute request is still the current one. If the row was re-queued
   * with a different updatedAt or direction, or has left PENDING/BLOCKED, this returns false. For
   * example, updatedAt 500 against a row at 700 gives false.
   */
  suspend fun shouldRunMuteAction(chatId: Int, updatedAt: Long, shouldMute: Boolean) =
    withContext(CoroutineScopes.dispatcher) {
      val muteState = inboxActionDao.getMuteAction(chatId)
      if (muteState?.isPendingOrBlocked == true && muteState.updatedAt == updatedAt && muteState.isMuted == shouldMute) {
        true
      } else {
        false
      }
    }

  /**
   * Writes the pin-order row under the fixed Integer.MAX_VALUE key, so each call replaces the
   * previous queued title.
   */
  suspend fun queueTitleUpdate(title: String) {
    inboxActionDao.upsertPinOrderAction(
      PinOrderInboxActionEntity(
        Integer.MAX_VALUE,
        InboxActionState.PENDING,
        System.currentTimeMillis(),
        title
      )
    )
  }

  /**
   * Same wait as setLowPriority: upsert a PENDING pin row, then poll every 100 ms for up to
   * timeoutMillis until the DAO stops returning a PinInboxActionEntity.
   */
  suspend fun setPinned(localChatId: Int) = withContext(CoroutineScopes.dispatcher) {
    val timeout = System.currentTimeMillis() + timeoutMillis
    inboxActionDao.upsertPinAction(
      PinInboxActionEntity(localChatId, InboxActionState.PENDING, System.currentTimeMillis(), true)
    )
    do {
      if (inboxActionDao.getPinAction(localChatId) !is PinInboxActionEntity) {
        break
      }
      delay(100)
    } while (System.currentTimeMillis() < timeout)
  }

  suspend fun deletePinAction(localChatId: Int) {
    inboxActionDao.deletePinAction(localChatId)
  }

  /**
   * Only moves leaveRoomAction onto CoroutineScopes.dispatcher.
   */
  suspend fun leaveRoom(chatId: Int) = withContext(CoroutineScopes.dispatcher) {
    leaveRoomAction(chatId)
  }

  /**
   * Builds one archive row per eligible chat and writes them all in a single upsert. Chats are
   * dropped silently when they are invites (while the pref is on), have no rooms or have no latest
   * message.
   */
  suspend fun archive(
    localChatIds: List<Int>,
    shouldUnpinIfPinned: Boolean = true,
    isSwipeAction: Boolean = false
  ) {
    if (localChatIds.isEmpty()) {
      return
    }
    var chatIdsToProcess = localChatIds
    // While the pref is on, chats flagged as invites are left out.
    if (dataStore.readFirstPref(LabelsV2Pref, PreferenceScope.GlobalScope)) {
      val chatPreviewDao = database.chatPreviewDao()
      chatIdsToProcess = chatIdsToProcess.filter { localChatId ->
        val chat = chatPreviewDao.loadChatPreviewById(localChatId)
        chat == null || !chat.isInvite
      }
    }
    if (chatIdsToProcess.isEmpty()) {
      return
    }
    val messageDao = database.messageDao()
    val pinDao = database.roomDao2()
    // Each row is anchored to a message: atOrder, roomId and eventId come from the chosen latest
    // message. For example, if two rooms have latest orders 10 and 15, the row records order 15
    // and the second room's id.
    val archiveActions = chatIdsToProcess.mapNotNull { chatId ->
      val rooms = pinDao.getRoomCountForLevel(chatId)
      if (rooms.isEmpty()) {
        return@mapNotNull null
      }
      // A chat with more than one room takes the newest message of all its rooms (highest order).
      // A single room uses its only entry. A null result skips the chat.
      val insertedEvent = if (rooms.size > 1) {
        rooms.mapNotNull { messageDao.getLatestMessage(it) }.maxByOrNull { it.order }
      } else {
        messageDao.getLatestMessage(rooms.first())
      } ?: return@mapNotNull null
      // If the latest message in any room is still pending, the row starts as BLOCKED instead of
      // PENDING; markArchiveActionAsSuccess accepts either state.
      val shouldBlock = rooms.any {
        messageDao.getLatestMessage(it)?.isPending == true
      }
      ArchiveInboxActionEntity(
        chatPreviewId = chatId,
        state = if (shouldBlock) InboxActionState.BLOCKED else InboxActionState.PENDING,
        updatedAt = System.currentTimeMillis(),
        unpin = shouldUnpinIfPinned,
        unarchive = false,
        atOrder = insertedEvent.order,
        roomId = insertedEvent.roomId,
        eventId = insertedEvent.originalId,
        archiveMarksAsRead = dataStore.readFirstPref(AppPrefs.readOnArchive, PreferenceScope.GlobalScope),
        swiped = isSwipeAction
      )
    }
    // An empty list can reach here when every chat was skipped.
    inboxActionDao.upsertArchiveActions(archiveActions)
  }

  /**
   * Unlike archive, this applies no invite filter and no pending-message check, and always starts
   * in PENDING. It uses the first entry from getRoomCountByType and skips chats that have none.
   */
  suspend fun unarchive(localChatIds: List<Int>) {
    if (localChatIds.isEmpty()) {
      return
    }
    val pinDao = database.roomDao2()
    val unarchiveActions = localChatIds.mapNotNull {
      val rooms = pinDao.getRoomCountByType(it)
      val room = rooms.firstOrNull() ?: return@mapNotNull null
      // atOrder is Long.MIN_VALUE because no message anchors an unarchive, and unpin and swiped
      // are always false.
      ArchiveInboxActionEntity(
        chatPreviewId = it,
        state = InboxActionState.PENDING,
        updatedAt = System.currentTimeMillis(),
        unpin = false,
        unarchive = true,
        atOrder = Long.MIN_VALUE,
        roomId = room.roomId,
        eventId = "",
        archiveMarksAsRead = dataStore.readFirstPref(AppPrefs.readOnArchive, PreferenceScope.GlobalScope),
        swiped = false
      )
    }
    inboxActionDao.upsertArchiveActions(unarchiveActions)
  }

  /**
   * Only moves preparePinCleanupForUnmergeAction onto CoroutineScopes.dispatcher.
   */
  suspend fun preparePinCleanupForUnmerge(localChatId: Int) = withContext(CoroutineScopes.dispatcher) {
    preparePinCleanupForUnmergeAction(localChatId)
  }
}
