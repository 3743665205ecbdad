/*
 * Turns a locally created placeholder label into a real room. It reads the label id from the input
 * data, checks that the row is still a placeholder, and asks the SDK to create the room. One
 * database transaction then moves the label's children and label rooms onto the new room id and
 * replaces the placeholder row. After that, if other local echo bits remain on the created row, it
 * enqueues a push of pending label state and notifies change observers for both ids. Failures are
 * retried up to a limit, and getForegroundInfo supplies a low-priority notification for foreground
 * runs.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.WorkRequests.PushPendingLabelState
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runWorkWithSdk
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.perf.withTransactionLogged
import kotlinx.coroutines.Dispatchers
import kotlin.random.Random
import app.velsavio.SpaceLabelDao
import app.velsavio.SpaceLabelWithSpaceChildren
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.CancellationException

class CreatePendingLabelWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val sdk: BeeperSdk by inject()

    private val roomDatabase: BeeperRoomDatabase by inject()

    private val pendingLabelDao: SpaceLabelDao by inject()

    /**
     * Read once when the worker is built; a missing id makes doWork return failure without
     * touching the database.
     */
    private val labelId = workerParams.inputData.getString("labelId")

    override suspend fun doWork(): Result =
        runWorkWithSdk(sdk, "CreatePendingLabelWorker", workerParams, Dispatchers.IO) {
            val pendingLabelId = labelId ?: return@runWorkWithSdk Result.failure()
            Timber.tag("CreatePendingLabelWorker")
                .d("Starting pending label creation sync for $pendingLabelId, attempt=$runAttemptCount")
            try {
                // A row without the placeholder bit, or no row at all, counts as already handled
                // and ends in success.
                val pendingEntity = getPendingLabelDao().getLabel(pendingLabelId)
                // Bit 0 of the local echo flags marks a placeholder that still has to be created.
                val pendingLabel =
                    if (pendingEntity != null && (pendingEntity.localEchoFlags and 1L) != 0L) {
                        getPendingLabelDao().getLabelWithChildren(pendingLabelId)
                    } else {
                        null
                    }
                if (pendingLabel == null) {
                    Timber.tag("CreatePendingLabelWorker").d("No pending label creation left for $pendingLabelId")
                    return@runWorkWithSdk Result.success()
                }
                createPendingLabel(pendingLabel)
                Result.success()
            } catch (error: Throwable) {
                // Rethrowing lets coroutine cancellation stop the work instead of being turned
                // into a retry or failure.
                if (error is CancellationException) throw error
                Timber.tag("CreatePendingLabelWorker")
                    .e(error, "Failed to create pending label $pendingLabelId, attempts: $runAttemptCount")
                // runAttemptCount starts at 0, so attempts 0 through 3 ask for a retry and the
                // fifth run, with count 4, gives up.
                if (runAttemptCount > 3) Result.failure() else Result.retry()
            }
        }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // A new negated random id is drawn on each call, so repeated foreground runs do not share
        // one notification id.
        val notificationId = -kotlin.math.abs(Random.nextInt())
        val workingNotification =
            NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(applicationContext.getString(R.string.notification_working_title))
                .setSmallIcon(R.drawable.app_icon_small)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        return ForegroundInfo(notificationId, workingNotification, 0)
    }

    @JvmName("pendingLabelDaoOf")
    private fun getPendingLabelDao(): SpaceLabelDao = pendingLabelDao

    private suspend fun createPendingLabel(pendingLabel: SpaceLabelWithSpaceChildren) {
        val pendingRoomId = pendingLabel.label.roomId
        Timber.tag("CreatePendingLabelWorker").d("Creating pending label for $pendingRoomId")
        // The remote room is created before any local change, and a failed result throws into
        // doWork's catch, leaving the placeholder in place for a retry.
        val createdRoomId = sdk.createRoom(pendingLabel).getOrThrow()
        withTransactionLogged(roomDatabase, "CreatePendingLabelWorker.persistCreatedLabelRoomId") {
            // The row is read again inside the transaction. If the placeholder vanished while the
            // room was being created, nothing is moved.
            val currentPendingLabel = getPendingLabelDao().getLabel(pendingRoomId)
            if (currentPendingLabel == null) return@withTransactionLogged

            // A row under the new id may already exist; if so, its other fields are kept and only
            // the label's own fields are overwritten from the placeholder.
            val existingCreatedLabel = getPendingLabelDao().getLabel(createdRoomId)
            // Each copy runs before its matching delete, so children and label rooms are moved to
            // the new id rather than lost.
            getPendingLabelDao().copySpaceChildren(pendingRoomId, createdRoomId)
            getPendingLabelDao().deleteSpaceChildren(pendingRoomId)
            getPendingLabelDao().copyLabelRooms(pendingRoomId, createdRoomId)
            getPendingLabelDao().deleteLabelRooms(pendingRoomId)
            // The created label is no longer a placeholder, so bit 0 is cleared.
            val mergedLocalEchoFlags = ((existingCreatedLabel?.localEchoFlags ?: 0L) or
                currentPendingLabel.localEchoFlags) and 1L.inv()
            val createdLabel = if (existingCreatedLabel != null) {
                existingCreatedLabel.copy(
                    roomId = createdRoomId,
                    name = currentPendingLabel.name,
                    labelIconId = currentPendingLabel.labelIconId,
                    labelColorIndex = currentPendingLabel.labelColorIndex,
                    isMuted = currentPendingLabel.isMuted,
                    inboxVisibility = currentPendingLabel.inboxVisibility,
                    labelV1Id = currentPendingLabel.labelV1Id,
                    localEchoFlags = mergedLocalEchoFlags,
                    isDeleted = currentPendingLabel.isDeleted,
                    echoId = currentPendingLabel.echoId,
                )
            } else {
                currentPendingLabel.copy(
                    roomId = createdRoomId,
                    localEchoFlags = mergedLocalEchoFlags,
                )
            }
            getPendingLabelDao().upsertLabel(createdLabel)
            // The upsert runs first, so the label exists under one id or the other at every step
            // of the transaction.
            getPendingLabelDao().deleteLabel(pendingRoomId)
        }
        // This runs after the transaction and reads the committed row. Flags of 0b110 still carry
        // work, so the state push is scheduled.
        if (shouldSyncPendingUpdates(createdRoomId)) {
            Timber.tag("CreatePendingLabelWorker")
                .d("Scheduling pending label state sync for created label $createdRoomId")
            PushPendingLabelState.enqueuePushPendingLabelState(applicationContext)
        }
        // Both ids are reported, so observers of the removed placeholder and of the new room both
        // refresh.
        ChangeDelegateRegistry.notifyAll(
            setOf(
                Change2.RoomEvent.StateEvent.Space(pendingRoomId),
                Change2.RoomEvent.StateEvent.Space(createdRoomId),
            ),
        )
    }

    /**
     * Returns false when no row exists. When only bit 0 could be set, there is nothing left to
     * sync and it returns false.
     */
    private suspend fun shouldSyncPendingUpdates(labelId: String): Boolean {
        val entity = getPendingLabelDao().getLabel(labelId) ?: return false
        val hasOtherLocalEchoFlags = (entity.localEchoFlags and 1L.inv()) != 0L
        if (!hasOtherLocalEchoFlags) {
            return false
        }
        return true
    }
}
