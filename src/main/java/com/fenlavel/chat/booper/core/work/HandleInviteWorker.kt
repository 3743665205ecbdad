/*
 * Joins or declines a room invite as a WorkManager job, choosing by the "accept" input flag and
 * calling the SDK with the "roomId" input. The work runs through runForegroundForWorker on the IO
 * dispatcher, and getForegroundInfo supplies a low-priority notification for it. A cancellation
 * asks WorkManager to retry, while any other exception is logged and rethrown.
 */
package com.fenlavel.chat.booper.core.work

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HandleInviteWorker(
    appContext: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val sdk by inject<BeeperSdk>()
    /**
     * Notification id for the foreground notification, drawn once per worker instance; negating
     * abs keeps it at or below zero.
     */
    private val workerId = -abs(Random.nextInt())

    override suspend fun doWork() = runForegroundForWorker(sdk, "JoinRoomWorker", workerParams, Dispatchers.IO) {
        try {
            // A missing roomId throws here, so the generic catch below logs the error and rethrows
            // it.
            val roomId = workerParams.inputData.getString("roomId") ?: throw IllegalArgumentException()
            // If no flag is given, the invite is accepted.
            val accept = workerParams.inputData.getBoolean("accept", true)

            if (accept) {
                Logger.withTag("JoinRoomWorker")
                Logger.d("Accepting invite for $roomId")
                sdk.joinRoom(roomId)
            } else {
                Logger.withTag("JoinRoomWorker")
                Logger.d("Rejecting invite for $roomId")
                sdk.rejectInvite(roomId)
            }

            Result.success()
        } catch (c: CancellationException) {
            Logger.withTag("JoinRoomWorker")
            // Here id is the worker's own WorkManager id, not the room id.
            Logger.e(c, "\uD83D\uDD03 The worker for $id has been cancelled - likely lost network connectivity - will resume next time we can access a network")
            // make sure to let it try again next time
            Result.retry()
        } catch (ex: Exception) {
            Logger.withTag("JoinRoomWorker")
            Logger.e(ex, "Exception thrown in doWork")
            throw ex
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(
            applicationContext,
            "SILENT_NOTIFICATION_CHANNEL_ID"
        )
            .setContentTitle(applicationContext.getString(R.string.notification_working_title))
            .setSmallIcon(R.drawable.app_icon_small)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // The last argument passes 0 as the foreground service type.
        return ForegroundInfo(workerId, notification, 0)
    }
}
