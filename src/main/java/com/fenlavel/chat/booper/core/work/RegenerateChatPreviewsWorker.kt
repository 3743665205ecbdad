/*
 * Refreshes the chat preview of each room that the room DAO reports as pending fixup, as a
 * WorkManager coroutine job run on the IO dispatcher. Progress is published first as a "total"
 * count and then as a zero-based "progress" index for each room. Any exception stops the remaining
 * rooms, is logged and reported to analytics, and the job retries while its attempt count is below
 * three and otherwise fails. The inbox is marked ready both on success and on final failure, so a
 * persistent error still ends with the inbox marked ready.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.CATEGORY_SERVICE
import androidx.core.app.NotificationCompat.PRIORITY_LOW
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs
import kotlin.random.Random

class RegenerateChatPreviewsWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    private val chatPreviewRepository: ChatPreviewRepository by inject()
    private val booperDataStore: BooperDataStore by inject()
    private val matrixRoomsDao: RoomDao2 by inject()
    private val analyticsTracker: Analytics by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            val roomsWithPendingFixup = matrixRoomsDao.getRoomsWithPendingFixup()

            Logger2.tag("regenerate_inbox")
            Logger2.debug("Updating ${roomsWithPendingFixup.size} chat previews")
            // Set before the loop so observers learn the count even when the list is empty and no
            // per-room update follows.
            setProgress(workDataOf("total" to roomsWithPendingFixup.size))

            roomsWithPendingFixup.forEachIndexed { index, roomId ->
                Logger2.tag("regenerate_inbox")
                Logger2.debug("Updating $index: $roomId")
                chatPreviewRepository.updateChatPreview(roomId = roomId, forceRefresh = true)
                // The index is zero-based, so with 5 rooms the last report is progress 4 of total
                // 5.
                setProgress(workDataOf("progress" to index, "total" to roomsWithPendingFixup.size))
            }

            Logger2.tag("regenerate_inbox")
            Logger2.debug("Finished updating room previews, sending user to inbox")
            booperDataStore.markInboxReady()
            Result.success()
        } catch (e: Exception) {
            Logger2.tag("regenerate_inbox")
            Logger2.exception(e)
            analyticsTracker.recordError(e)
            // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and the fourth run (count
            // 3) gives up, for at most four runs.
            if (runAttemptCount < 3) {
                Logger2.tag("regenerate_inbox")
                Logger2.debug("Retrying...")
                Result.retry()
            } else {
                Logger2.tag("regenerate_inbox")
                Logger2.error("Failed to update chat previews, sending user to inbox")
                booperDataStore.markInboxReady()
                Result.failure()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
            setContentTitle(applicationContext.getString(R.string.notification_updating_inbox_title))
            setSmallIcon(R.drawable.app_icon_small)
            setCategory(CATEGORY_SERVICE)
            setPriority(PRIORITY_LOW)
        }.build()
        // Always zero or negative: nextInt 42 gives -42, and Int.MIN_VALUE stays negative because
        // abs overflows.
        val notificationId = -abs(Random.nextInt())
        // The last argument 0 passes no foreground service type flags.
        return ForegroundInfo(notificationId, notification, 0)
    }
}
