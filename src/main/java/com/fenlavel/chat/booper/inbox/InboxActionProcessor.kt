/*
 * Watches the stored inbox actions and turns each one into a background job, a retry, or a
 * deletion, refreshing the affected chat preview each time. Building the class is enough to start
 * it: the init block launches a collector on a private scope, and this class never cancels that
 * scope. For each emitted list, successful actions are skipped, blocked ones are tracked again,
 * and unexpired pending ones are enqueued as network-bound WorkManager jobs named per chat. Every
 * other action is deleted from the database. The in-memory pendingActions list is shared across
 * emissions and keeps an unchanged pending action from being enqueued twice.
 */
package com.fenlavel.chat.booper.inbox

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.chat.booper.conversation.ArchiveActionWorker
import com.fenlavel.chat.booper.conversation.LowPriorityActionWorker
import com.fenlavel.chat.booper.conversation.MarkedUnreadActionWorker
import com.fenlavel.chat.booper.conversation.MuteActionWorker
import com.fenlavel.chat.booper.conversation.PinActionWorker
import com.fenlavel.chat.booper.conversation.PinOrderActionWorker
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import app.inbox.db.ArchiveInboxActionEntity
import app.inbox.db.MarkAsReadInboxActionEntity
import app.inbox.db.MuteInboxActionEntity
import app.inbox.db.PinInboxActionEntity
import app.inbox.db.PinOrderInboxActionEntity
import app.inbox.db.PlaceholderInboxActionEntity
import app.inbox.db.SetFavoriteInboxActionEntity
import app.inbox.db.SetLowPriorityInboxActionEntity
import app.inbox.db.InboxActionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import logging.Logger2

class InboxActionProcessor(
  private val application: Application,
  private val chatPreviewRepository: ChatPreviewRepository,
  private val dataStore: BooperDataStore,
  inboxActionRepository: InboxActionRepository,
) {
  private val scope = CoroutineScope(CoroutineScopes.dispatcher)
  /**
   * Holds the actions already acted on in this process. Shown code only ever appends to it.
   * Membership uses the entity's equals, so a re-emitted action that compares equal is skipped,
   * while one that compares unequal is handled again.
   */
  private val pendingActions = ArrayList<InboxActionEntity>()

  /**
   * Pause in milliseconds applied only to swiped archive actions before their preview refresh and
   * job enqueue.
   */
  private val DELAY_MS = 310L

  init {
    scope.launch {
      // Each emitted list is walked in order within one pass. A pass can suspend on the swipe
      // delay or the archive preference read, and later actions in the same list wait for those
      // earlier ones.
      CombineFlow({ actions ->
        for (action in actions as List<InboxActionEntity>) {
          // A successful action needs no further work, so it is neither tracked nor deleted.
          if (action.state == InboxActionState.SUCCESSFUL) {
            continue
          }
          when {
            // A blocked action gets no worker here. It is re-added to pendingActions without a
            // contains check, and its preview is refreshed.
            action.state == InboxActionState.BLOCKED -> {
              Logger2.tag("InboxActionProcessor")
              Logger2.log("Processing still blocked action: $action")
              pendingActions.add(action)
              chatPreviewRepository.refreshChatPreview(action.chatPreviewId)
            }
            // Only unexpired pending actions reach a worker. An expired pending action, or any
            // state other than successful, blocked or pending, falls through to the else branch
            // below.
            action.state == InboxActionState.PENDING && !action.isExpired -> {
              // Guards against enqueuing the same action again when the flow re-emits a list that
              // still contains it.
              if (pendingActions.contains(action)) continue

              // The action is recorded before the delay and the enqueue, so it is already marked
              // as handled while this pass is suspended.
              pendingActions.add(action)
              // Only archive actions with swiped set wait. A non-swiped archive, or any other
              // action type, is enqueued with no pause.
              if (action is ArchiveInboxActionEntity && action.swiped) {
                // Wait briefly after a swipe before enqueuing the work.
                delay(DELAY_MS)
              }
              // The preview is refreshed before any job is enqueued, so it is refreshed even when
              // the worker has not run yet.
              chatPreviewRepository.refreshChatPreview(action.chatPreviewId)
              // Of all the action types, only pin actions post an InboxChange notification, and it
              // happens before the pin job is enqueued.
              if (action is PinInboxActionEntity) {
                ChangeDelegateRegistry.notifyChange(InboxChange)
              }
              when (action) {
                is ArchiveInboxActionEntity -> {
                  kickArchiveWorker(action.chatPreviewId, action.updatedAt, action.unarchive)
                }
                is SetLowPriorityInboxActionEntity -> {
                  val chatId = action.chatPreviewId
                  val updatedAt = action.updatedAt
                  val isLowPriority = action.isLowPriority
                  Logger2.log("Kicking a low priority action for $chatId low priority: $isLowPriority")
                  // The input keys chatId, updatedAt and setLowPriority are what
                  // LowPriorityActionWorker receives. If a key is renamed here, the worker must be
                  // changed to match.
                  val work =
                    OneTimeWorkRequestBuilder<LowPriorityActionWorker>()
                      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                      .setConstraints(
                        Constraints(
                          requiredNetworkType = NetworkType.CONNECTED,
                        ),
                      )
                      .setInputData(
                        workDataOf(
                          "chatId" to chatId,
                          "updatedAt" to updatedAt,
                          "setLowPriority" to isLowPriority,
                        ),
                      )
                      .build()
                  // The unique name is built from the chat id, so actions on different chats never
                  // collide. With REPLACE, toggling chat 7 twice enqueues set_low_priority_7
                  // twice, and the second request replaces the first if that one has not finished.
                  WorkManager.getInstance(application)
                    .enqueueUniqueWork("set_low_priority_$chatId", ExistingWorkPolicy.REPLACE, work)
                }
                is MuteInboxActionEntity -> {
                  val chatId = action.chatPreviewId
                  val updatedAt = action.updatedAt
                  val shouldMute = action.isMuted
                  Logger2.log("Kicking a mute action for $chatId shouldMute: $shouldMute")
                  // The request has the same shape as the low-priority one: expedited when quota
                  // allows and run as normal work otherwise, with a connected network required.
                  val work =
                    OneTimeWorkRequestBuilder<MuteActionWorker>()
                      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                      .setConstraints(
                        Constraints(
                          requiredNetworkType = NetworkType.CONNECTED,
                        ),
                      )
                      .setInputData(
                        workDataOf(
                          "chatId" to chatId,
                          "updatedAt" to updatedAt,
                          "shouldMute" to shouldMute,
                        ),
                      )
                      .build()
                  // Mute jobs are keyed mute_action_<chatId>. A newer mute action for the same
                  // chat replaces any unfinished older one.
                  WorkManager.getInstance(application)
                    .enqueueUniqueWork("mute_action_$chatId", ExistingWorkPolicy.REPLACE, work)
                }
                is PinInboxActionEntity -> {
                  val chatId = action.chatPreviewId
                  val updatedAt = action.updatedAt
                  val shouldPin = action.isPinned
                  Logger2.log("Kicking a PIN action for $chatId pin: $shouldPin")
                  val work =
                    OneTimeWorkRequestBuilder<PinActionWorker>()
                      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                      .setConstraints(
                        Constraints(
                          requiredNetworkType = NetworkType.CONNECTED,
                        ),
                      )
                      .setInputData(
                        workDataOf(
                          "chatId" to chatId,
                          "updatedAt" to updatedAt,
                          "shouldPin" to shouldPin,
                        ),
                      )
                      .build()
                  // Pin jobs use their own per-chat name, pin_<chatId>, separate from
                  // pinOrder_<chatId>. Pinning and reordering the same chat can therefore both be
                  // queued at once.
                  WorkManager.getInstance(application)
                    .enqueueUniqueWork("pin_$chatId", ExistingWorkPolicy.REPLACE, work)
                }
                is PinOrderInboxActionEntity -> {
                  val chatId = action.chatPreviewId
                  val updatedAt = action.updatedAt
                  val pinOrder = action.pinOrder
                  Logger2.log("Kicking a PIN_ORDER action for $chatId pinOrder: $pinOrder")
                  // The input carries only updatedAt and pinOrder, with no chatId. The chat id
                  // appears only in the unique work name below.
                  val work =
                    OneTimeWorkRequestBuilder<PinOrderActionWorker>()
                      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                      .setConstraints(
                        Constraints(
                          requiredNetworkType = NetworkType.CONNECTED,
                        ),
                      )
                      .setInputData(
                        workDataOf(
                          "updatedAt" to updatedAt,
                          "pinOrder" to pinOrder,
                        ),
                      )
                      .build()
                  WorkManager.getInstance(application)
                    .enqueueUniqueWork("pinOrder_$chatId", ExistingWorkPolicy.REPLACE, work)
                }
                is MarkAsReadInboxActionEntity -> {
                  val chatId = action.chatPreviewId
                  val updatedAt = action.updatedAt
                  val markRead = action.markRead
                  Logger2.log("Kicking a markedUnread action for $chatId markRead: $markRead")
                  val work =
                    OneTimeWorkRequestBuilder<MarkedUnreadActionWorker>()
                      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                      .setConstraints(
                        Constraints(
                          requiredNetworkType = NetworkType.CONNECTED,
                        ),
                      )
                      .setInputData(
                        workDataOf(
                          "chatId" to chatId,
                          "updatedAt" to updatedAt,
                          "markRead" to markRead,
                        ),
                      )
                      .build()
                  // Mark-read jobs are keyed mark_read_<chatId>, so the latest mark-read or
                  // mark-unread request for a chat replaces an unfinished earlier one.
                  WorkManager.getInstance(application)
                    .enqueueUniqueWork("mark_read_$chatId", ExistingWorkPolicy.REPLACE, work)
                }
                is SetFavoriteInboxActionEntity -> {
                  throw NotImplementedError()
                }
                is PlaceholderInboxActionEntity -> {
                  throw NotImplementedError()
                }
              }
            }
            else -> {
              // Reached by expired pending actions and by any state not handled above. Each entity
              // type is removed through its own delete call, keyed by chat preview id.
              Logger2.tag("InboxActionProcessor")
              Logger2.log("Dropping expired action: $action")
              val dao = inboxActionRepository.inboxActionDao
              when (action) {
                is ArchiveInboxActionEntity -> {
                  dao.deleteArchiveAction(action.chatPreviewId)
                }
                is MarkAsReadInboxActionEntity -> {
                  dao.deleteMarkAsReadAction(action.chatPreviewId)
                }
                is MuteInboxActionEntity -> {
                  dao.deleteMuteAction(action.chatPreviewId)
                }
                is PinInboxActionEntity -> {
                  dao.deletePinAction(action.chatPreviewId)
                }
                is PinOrderInboxActionEntity -> {
                  dao.deletePinOrderAction(action.chatPreviewId)
                }
                is SetLowPriorityInboxActionEntity -> {
                  // Low-priority removal goes through the repository rather than the dao, and per
                  // its name it also removes a matching mute action for the same chat.
                  inboxActionRepository.removeSetLowPriorityActionAndMatchingMuteForChatId(action.chatPreviewId)
                }
                is SetFavoriteInboxActionEntity -> {
                  dao.deleteFavoriteAction(action.chatPreviewId)
                }
                is PlaceholderInboxActionEntity -> {
                  // Placeholder actions are cleared with deleteActionState, not a type-specific
                  // delete.
                  dao.deleteActionState(action.chatPreviewId)
                }
              }
              // The refresh runs only after the delete call for this action has returned.
              chatPreviewRepository.refreshChatPreview(action.chatPreviewId)
            }
          }
        }
      }, inboxActionRepository.inboxActionFlows()).launchIn(scope)
    }
  }

  /**
   * Reads the read-on-archive preference and enqueues the archive worker for the chat.
   */
  private suspend fun kickArchiveWorker(
      chatId: Int,
      updatedAt: Long,
      unarchive: Boolean
  ) {
    // The read-on-archive preference is read when the job is enqueued and copied into its input.
    // Changing the preference afterwards does not alter a job that is already queued.
    val markAsRead = dataStore.getPref(AppPrefs.readOnArchive, PreferenceScope.Default)
    Logger2.log("Kicking archive action for chat $chatId, unarchive: $unarchive, markRead: $markAsRead")
    val work =
        OneTimeWorkRequestBuilder<ArchiveActionWorker>()
          .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
          .setConstraints(
            Constraints(
              requiredNetworkType = NetworkType.CONNECTED,
            ),
          )
          .setInputData(
            workDataOf(
              "chatId" to chatId,
              "updatedAt" to updatedAt,
              "unarchive" to unarchive,
              "markAsRead" to markAsRead,
            ),
          )
          .build()
        // Archive and unarchive share the archive_<chatId> name. An unarchive that follows an
        // unfinished archive for the same chat replaces it rather than running after it.
        WorkManager.getInstance(application)
          .enqueueUniqueWork(
            "archive_$chatId",
            ExistingWorkPolicy.REPLACE,
              work,
        )
  }
}
