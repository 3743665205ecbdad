/*
 * Applies or removes the "m.favourite" tag on the rooms behind an inbox chat, taking the chat id,
 * the pin flag, a timestamp and optional comma-separated room ids from the work input. doWork runs
 * inside the SDK's foreground wrapper on the IO dispatcher. It drops expired actions; otherwise it
 * tags either the explicit room ids or the ids resolved by the chat preview repository, then marks
 * the pin action as successful. Expired, virtual-removed and finally failed actions all end with
 * the same cleanup: delete the pending pin row, refresh the preview and notify InboxChange. The
 * nested scheduler enqueues unpin requests for a known list of rooms.
 */
package com.fenlavel.chat.booper.conversation

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.AutoArchiveWork.Companion.cancelAutoArchive
import com.fenlavel.chat.booper.json.accountdata.deleteAutoArchive
import com.fenlavel.chat.booper.json.accountdata.removeAutoArchive
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import app.inbox.db.PinInboxActionEntity
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PinActionWorker(
  context: Context,
  val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
  private val sdk: BeeperSdk by inject()
  private val inboxActionRepository: InboxActionRepository by inject()
  private val chatPreviewRepository: ChatPreviewRepository by inject()
  private val chatDao: RoomAccountDataDao by inject()

  /**
   * Always zero or negative: abs of Int.MIN_VALUE stays negative, and negating it overflows back
   * to MIN_VALUE. A new value is drawn for each worker instance.
   */
  private val notificationId = -abs(Random.nextInt())

  override suspend fun doWork(): Result =
    sdk.runForegroundForWorker(name = "PinActionWorker", workerParams, Dispatchers.IO) {
      val chatId = workerParams.inputData.getInt("chatId", -1)
      // A missing chatId gives failure without retry, and no pin row is touched.
      if (chatId == -1) return@runForegroundForWorker Result.failure()

      try {
        val shouldPin = workerParams.inputData.getBoolean("shouldPin", true)
        val updatedAt = workerParams.inputData.getLong("updatedAt", -1)
        // Missing or blank input yields null, which sends the work down the resolution path; "a,b"
        // becomes ["a", "b"].
        val explicitRoomIds =
          workerParams.inputData
            .getString("roomIds")
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
        val pinAction =
          PinInboxActionEntity(
            chatPreviewId = chatId,
            updatedAt = updatedAt,
            isPinned = shouldPin,
            state = InboxActionState.PENDING,
          )
        // Expired actions are cleaned up and fail permanently rather than tagging rooms with stale
        // state.
        if (pinAction.isExpired) {
          inboxActionRepository.inboxActionDao.deletePinAction(chatId)
          chatPreviewRepository.refreshChatPreview(chatId)
          ChangeDelegateRegistry.notifyChange(InboxChange)
          return@runForegroundForWorker Result.failure()
        }
        // This flag is set only by the resolver callback and is read after resolveRoomIdsForPin
        // returns.
        var pendingUnionSpace = false
        if (explicitRoomIds != null) {
          applyPinAction(shouldPin, explicitRoomIds)
        } else {
          chatPreviewRepository.resolveRoomIdsForPin(
            chatId = chatId,
            shouldPin = shouldPin,
            onVirtualChatRemoved = {
              Timber.tag("PINNED_DBG")
                .d("Removing PIN action for chatId ($chatId) without a roomId")
              inboxActionRepository.inboxActionDao.deletePinAction(chatId)
              chatPreviewRepository.refreshChatPreview(chatId)
              ChangeDelegateRegistry.notifyChange(InboxChange)
            },
            onPendingRoomMappingResolution = { pendingUnionSpace = true },
            onRoomIdsResolved = { resolvedRoomIds -> applyPinAction(shouldPin, resolvedRoomIds) },
          )
        }
        if (pendingUnionSpace) {
          // Retry leaves the pin action unmarked, so it stays pending until a later run resolves
          // the rooms.
          return@runForegroundForWorker Result.retry()
        }

        inboxActionRepository.markPinActionAsSuccess(chatId)
        ChangeDelegateRegistry.notifyChange(InboxChange)
        Result.success()
      } catch (e: Exception) {
        Timber.tag("PinActionWorker").e(e, "Exception thrown in doWork")
        // runAttemptCount starts at 0, so attempts 0 through 3 retry. A failure on the fifth run
        // deletes the pending action and gives up.
        if (workerParams.runAttemptCount > 3) {
          Timber.tag("PinActionWorker").e(e, "Won't try anymore")
          inboxActionRepository.inboxActionDao.deletePinAction(chatId)
          chatPreviewRepository.refreshChatPreview(chatId)
          ChangeDelegateRegistry.notifyChange(InboxChange)
          Result.failure()
        } else {
          Result.retry()
        }
      }
    }

  /**
   * Builds a low-priority service notification on the silent channel, using this instance's
   * notificationId.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    val notification =
      NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
        .apply {
          setContentTitle(applicationContext.getString(R.string.notification_working_title))
          setSmallIcon(R.drawable.app_icon_small)
          setCategory(NotificationCompat.CATEGORY_SERVICE)
          setPriority(NotificationCompat.PRIORITY_LOW)
        }
        .build()

    return ForegroundInfo(
      notificationId,
      notification,
    )
  }

  /**
   * When pinning, an error from tagging or clearing auto-archive escapes to doWork's catch and
   * causes a retry. Rooms tagged before the error keep the tag and are tagged again on the next
   * run. Unpin errors are only logged, so the remaining rooms are still processed.
   */
  private suspend fun applyPinAction(shouldPin: Boolean, roomIds: List<String>) {
    for (roomId in roomIds) {
      if (shouldPin) {
        Timber.tag("PINNED_DBG")
          .d("Execution PIN action for: $roomId")
        sdk.addRoomTag(roomId, "m.favourite")
        clearAutoArchive(roomId)
      } else {
        Timber.tag("PINNED_DBG")
          .d("Execution unPIN action for: $roomId")
        try {
          sdk.removeRoomTag(roomId, "m.favourite")
        } catch (e: Exception) {
          Timber.w("Error unpinning room: $roomId. (we can ignore if it's a DELETE error) $e")
        }
      }
    }
  }

  /**
   * The remote removal runs first and rethrows on error, so the local auto-archive row and the
   * scheduled archive work are cleared only after it succeeds.
   */
  private suspend fun clearAutoArchive(roomId: String) {
    try {
      removeAutoArchive(sdk, roomId)
    } catch (e: Exception) {
      Timber.tag("PinActionWorker").e(e, "Failed to clear auto archive after pinning $roomId")
      throw e
    }
    chatDao.deleteAutoArchive(roomId)
    applicationContext.cancelAutoArchive(roomId)
  }

  object PinActionScheduler {
    fun enqueue(
      context: Context,
      chatId: Int,
      updatedAt: Long,
      roomIds: List<String>,
    ) {
      // An empty list enqueues nothing, because an empty joined string would be treated as absent
      // by doWork.
      if (roomIds.isEmpty()) return
      // The request is expedited when quota allows and otherwise runs as normal work, and it waits
      // for a network connection. shouldPin is fixed to false, so every request from here unpins.
      val pinRequest =
        OneTimeWorkRequestBuilder<PinActionWorker>()
          .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
          .setConstraints(
            Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .build(),
          )
          .setInputData(
            workDataOf(
              "chatId" to chatId,
              "updatedAt" to updatedAt,
              "shouldPin" to false,
              "roomIds" to roomIds.joinToString(","),
            ),
          )
          .build()

      // The unique name combines chatId and updatedAt, so REPLACE only supersedes work for the
      // same chat and timestamp.
      WorkManager.getInstance(context)
        .enqueueUniqueWork(
          "pin_action_explicit_${chatId}_$updatedAt",
          ExistingWorkPolicy.REPLACE,
          pinRequest,
        )
    }
  }
}
