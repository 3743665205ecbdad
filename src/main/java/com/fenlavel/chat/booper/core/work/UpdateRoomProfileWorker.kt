/*
 * Runs as a foreground WorkManager job that sends a pending room avatar and/or room name to the
 * server through the SDK, taking the room ID, avatar path, avatar mimetype and name from the work
 * input data. For the avatar, the SDK first returns an MXC URL, the local file is uploaded to it,
 * and an m.room.avatar state event then points at that URL. The name goes out as an m.room.name
 * state event. After a successful step, or a failure on the last attempt, the matching local echo
 * in the data store is cleared. Failures on earlier attempts return retry.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.datastore.BooperDataStore
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UpdateRoomProfileWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * Resolved lazily through Koin on first use, not when WorkManager constructs the worker.
     */
    private val sdk: BeeperSdk by inject()
    private val dataStore: BooperDataStore by inject()

    override suspend fun doWork() =
        runForegroundForWorker(sdk, "UpdateRoomProfileWorker", workerParams, Dispatchers.IO) {
            Timber.tag("UpdateRoomProfileWorker").i("Starting UpdateRoomProfileWorker ${workerParams.id}, attempt ${workerParams.runAttemptCount}")

            var failed = false
            // runAttemptCount starts at 0, so attempts 0 and 1 may ask for a retry. Attempt 2 is
            // final: there, failures clear local echoes and show a toast instead.
            val canRetry = workerParams.runAttemptCount < 2
            val roomId =
                workerParams.inputData.getString("roomId")
                    ?: run {
                        Timber.tag("UpdateRoomProfileWorker").w("No room ID provided")
                        // Without a room ID, no step can run, so the job fails outright rather
                        // than retrying with the same input data.
                        return@runForegroundForWorker Result.failure()
                    }

            val newAvatarPath = workerParams.inputData.getString("avatarPath")
            // The avatar and name steps run independently, so a failed avatar does not skip the
            // name. A retry reruns every step whose input key is set, except an avatar whose
            // local file was already removed after a successful update.
            if (newAvatarPath != null && (workerParams.runAttemptCount == 0 || File(newAvatarPath).exists())) {
                val avatarMimetype = workerParams.inputData.getString("avatarMimetype")
                Timber.tag("UpdateRoomProfileWorker").i("Setting room avatar for $roomId to $newAvatarPath ($avatarMimetype)...")
                try {
                    // The returned MXC URL is used twice: uploadMedia fills it with the file's
                    // bytes, and the state event references it. So this call must come first.
                    val mxcUrl = sdk.uploadAvatar(roomId, true)
                    Timber.tag("UpdateRoomProfileWorker").i("Got MXC URL for room avatar: $mxcUrl")
                    sdk.uploadMedia(
                        mxcUrl,
                        avatarMimetype ?: "image/jpeg",
                        "room_avatar.jpg",
                        newAvatarPath,
                    ) { sent, total ->
                        Timber.tag("UpdateRoomProfileWorker").i("Upload progress: $sent/$total")
                    }
                    // Empty state key
                    val eventId = sdk.sendStateEvent(roomId, "m.room.avatar", JsonObject(mapOf("url" to JsonPrimitive(mxcUrl))), "")
                    // Cleanup errors are caught separately so that an avatar already sent is not
                    // marked as failed and retried.
                    Timber.tag("UpdateRoomProfileWorker").i("Room avatar updated, event ID: $eventId")
                    try {
                        dataStore.clearRoomAvatar(roomId, null)
                        deleteLocalAvatar(newAvatarPath)
                    } catch (e: Throwable) {
                        Timber.tag("UpdateRoomProfileWorker").e(e, "Failed to delete avatar local echo")
                    }
                } catch (e: Throwable) {
                    // The failure is only recorded here, so the name step below still runs in this
                    // attempt.
                    failed = true
                    Timber.tag("UpdateRoomProfileWorker").e(e, "Failed to set room avatar")
                    // On the final attempt, the pending avatar and its file are dropped so nothing
                    // keeps showing an avatar that was never set.
                    if (!canRetry) {
                        dataStore.clearRoomAvatar(roomId, null)
                        deleteLocalAvatar(newAvatarPath)

                        // A Toast must be shown on the main thread, while this block runs on
                        // Dispatchers.IO.
                        withContext(Dispatchers.Main) {
                            Toast
                                .makeText(
                                    applicationContext,
                                    R.string.toast_failed_to_set_avatar,
                                    Toast.LENGTH_LONG,
                                ).show()
                        }
                    }
                }
            }

            val newRoomName = workerParams.inputData.getString("roomName")
            if (newRoomName != null) {
                Timber.tag("UpdateRoomProfileWorker").i("Setting room name for $roomId...")
                try {
                    sdk.sendStateEvent(
                        roomId,
                        "m.room.name",
                        JsonObject(mapOf("name" to JsonPrimitive(newRoomName))),
                        "",
                    )
                    Timber.tag("UpdateRoomProfileWorker").i("Room name updated")
                    // Unlike the avatar cleanup, this call sits in the outer try. If it throws,
                    // the step counts as failed even though the name was sent.
                    dataStore.clearRoomName(roomId, null)
                } catch (e: Throwable) {
                    failed = true
                    Timber.tag("UpdateRoomProfileWorker").e(e, "Failed to set room name")
                    if (!canRetry) {
                        dataStore.clearRoomName(roomId, null)

                        withContext(Dispatchers.Main) {
                            Toast
                                .makeText(
                                    applicationContext,
                                    R.string.toast_failed_to_set_display_name,
                                    Toast.LENGTH_LONG,
                                ).show()
                        }
                    }
                }
            }

            Timber.tag("UpdateRoomProfileWorker").i("Finishing UpdateRoomProfileWorker ${workerParams.id}, failed=$failed, canRetry=$canRetry")
            // For example, if the avatar fails on attempt 1 and the name succeeds, the result is
            // retry. Attempt 2 then sends the name again because its input key is still set.
            if (!failed) Result.success() else if (canRetry) Result.retry() else Result.failure()
        }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Always yields a value of 0 or less. Math.abs(Int.MIN_VALUE) stays negative, and negating
        // it overflows back to Int.MIN_VALUE.
        val notificationId = -Math.abs(Random.nextInt())
        val context = applicationContext
        val notification =
            NotificationCompat
                .Builder(context, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(context.getString(R.string.notification_syncing_title))
                .setSmallIcon(R.drawable.app_icon_small)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        return ForegroundInfo(notificationId, notification, 0)
    }

    private fun deleteLocalAvatar(path: String) {
        try {
            // Removing the file is what makes a retry skip the avatar step, through the exists()
            // check before it.
            File(path).delete()
            Timber.tag("UpdateRoomProfileWorker").i("Local uploaded avatar deleted from $path")
        } catch (e: Throwable) {
            Timber.tag("UpdateRoomProfileWorker").e(e, "Failed to delete local uploaded avatar")
        }
    }
}
