package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Receipt
import com.fenlavel.database.persistent.chat.FullyRead
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.chat.FullyReadMarkerSendState
import com.fenlavel.database.persistent.chat.MarkedUnread
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.inbox.ChatPreviewRepository
import app.json.Serializers
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.abs
import kotlin.random.Random

class SendFullyReadMarkerWorker(
  context: Context,
  private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

  private val sdk: BeeperSdk by inject()
  private val fullyReadMarkerDao: FullyReadMarkerDao by inject()
  private val accountDataDao: RoomAccountDataDao by inject()
  private val eventDao: MessageDao by inject()
  private val chatPreviewRepository: ChatPreviewRepository by inject()
  /**
   * The id is never positive.
   */
  private val notificationId = -abs(Random.nextInt())

  override suspend fun doWork(): Result =
    sdk.runForegroundForWorker("SendFullyReadMarkerWorker", workerParams, context = Dispatchers.IO) {
      // A missing roomId throws here, outside the try below.
      val roomId = workerParams.inputData.getString("roomId")!!
      val marker = fullyReadMarkerDao.findMarkerByRoom(roomId) ?: run {
        Timber.tag("SendFullyReadMarkerWorker").d("No fully read marker found for $roomId, returning")
        // No marker means nothing to send, so success stops further runs.
        return@runForegroundForWorker Result.success()
      }

      val eventId = marker.eventId

      // Only a PENDING marker is sent. Any other state means there is nothing left to send, so
      // repeated runs for the same room finish as success without a request.
      if (marker.localState?.state != FullyReadMarkerSendState.PENDING) {
        Timber.tag("SendFullyReadMarkerWorker").d(
          "Fully read marker $marker is not pending, returning",
        )
        return@runForegroundForWorker Result.success()
      }

      // The try expression yields the failure, if any, for the handling below.
      try {
        Timber.tag("SendFullyReadMarkerWorker").i(
          "Set fully read marker in $roomId to $eventId, allow backward: ${marker.echoSetExplicitly}",
        )
        // Only a marker whose echo was set explicitly may move the server marker back to an
        // earlier event.
        sdk.setFullyReadMarker(roomId = roomId, eventId = eventId, allowBackward = marker.echoSetExplicitly)

        if (marker.localState?.marksAsUnread == true) {
          val markedUnread = MarkedUnread(ts = System.currentTimeMillis())
          Timber.tag("SendFullyReadMarkerWorker").i(
            "Set $MARKED_UNREAD_TYPE in $roomId to $markedUnread",
          )
          val encoded = Serializers.primarySerializer.encodeToString<MarkedUnread>(markedUnread)
          sdk.setRoomAccountData(roomId, MARKED_UNREAD_TYPE, encoded)
        }

        // Reached only after both requests succeed. If either one throws, the marker keeps its
        // pending state.
        fullyReadMarkerDao.markPendingSent(roomId, eventId)
        null
      } catch (e: Exception) {
        e
      }?.let { exception ->
        val shouldRetry = workerParams.runAttemptCount < 3
        Timber.tag("SendFullyReadMarkerWorker").e(
          exception,
          "Failed to send fully read marker for $roomId, attempt=${workerParams.runAttemptCount}, retry=$shouldRetry",
        )
        // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and attempt 3 falls through to
        // the restore below. That gives four tries in all.
        if (shouldRetry) {
          return@runForegroundForWorker Result.retry()
        }
        // Out of retries: restore the marker from the stored m.fully_read account data,
        // otherwise fall back to the local marker's event.
        val accountEntity = accountDataDao.getByRoomIdAndType(roomId, FULLY_READ_TYPE)
        val entityToInsert = accountEntity?.let {
          // Account data that cannot be decoded yields null, which leads to the fallback instead
          // of an error.
          val readMarker: FullyRead? = runCatching {
            Serializers.primarySerializer.decodeFromString<FullyRead>(it.data)
          }.getOrNull()
          readMarker?.eventId?.let { readMarkerEvent ->
            val event = eventDao.getMessage(roomId = roomId, originalId = readMarkerEvent)
            FullyReadMarkerEntity(
              roomId = roomId,
              eventId = readMarkerEvent,
              order = event?.order,
              timestamp = event?.timestamp,
              updatedAt = System.currentTimeMillis(),
            )
          }
        }
        if (entityToInsert != null) {
          fullyReadMarkerDao.insertMarker(entityToInsert)
        } else {
          // With no usable stored event, the marker stays pending on its own event.
          fullyReadMarkerDao.markPending(roomId, eventId)
        }
      }
      // Runs after a success and after the final failed attempt, but never when a retry was
      // returned.
      chatPreviewRepository.updateChatPreview(roomId)
      // The room's own read state changed.
      ChangeDelegateRegistry.notifyChange(Receipt(roomId, includesOwn = true))
      Result.success()
    }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
      .setContentTitle(applicationContext.getString(R.string.notification_working_title))
      .setSmallIcon(R.drawable.app_icon_small)
      .setCategory(NotificationCompat.CATEGORY_SERVICE)
      .setPriority(NotificationCompat.PRIORITY_LOW)
      .build()

    return ForegroundInfo(notificationId, notification)
  }

  private companion object {
    private const val FULLY_READ_TYPE = "m.fully_read"
    private const val MARKED_UNREAD_TYPE = "m.marked_unread"
  }
}
