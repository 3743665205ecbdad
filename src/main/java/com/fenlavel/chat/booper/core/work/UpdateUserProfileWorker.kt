/*
 * Runs a background job that pushes a display name or avatar change to the account through
 * BeeperSdk. The companion builds the requests and puts the values into input data. doWork handles
 * each key that is present: it calls the SDK and, on success, clears the matching local-echo
 * preference and deletes the uploaded file. A failure sets one shared flag. While attempts remain
 * the job asks WorkManager to retry; on the last attempt it clears the echo, deletes the file,
 * shows a toast and fails. getForegroundInfo supplies the low-priority notification used while the
 * job runs in the foreground.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import android.widget.Toast
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q3.NotificationBuilder
import qs.Logger2
import org.koin.core.component.KoinComponent
import sr.get

class UpdateUserProfileWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Both dependencies are resolved from Koin on first use only, once per worker instance, with
     * synchronized initialisation.
     */
    private val beeperSdkLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperSdk>() }
    private val dataStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<BooperDataStore>() }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Each call gets a fresh id, and negating the absolute value keeps it at zero or below,
        // e.g. a draw of 5 gives -5.
        val id = -Math.abs(Random.nextInt())
        val notification = NotificationBuilder(
            applicationContext,
            "SILENT_NOTIFICATION_CHANNEL_ID",
        )
            .apply {
                setContentTitle(applicationContext.getString(R.string.notification_syncing_title))
                setSmallIcon(R.drawable.app_icon_small)
                setCategory("service")
                setPriority(-1)
            }
            .build()
        return ForegroundInfo(id, notification)
    }

    /**
     * The block's last expression, the when at the end, is the Result returned through
     * runForegroundForWorker, which is given Dispatchers.IO as its context.
     */
    override suspend fun doWork(): Result = beeperSdkLazy.value.runForegroundForWorker(
        name = "UpdateUserProfileWorker",
        worker = workerParams,
        context = Dispatchers.IO,
    ) {
        Logger2.tag("UpdateUserProfileWorker")
        Logger2.d("Starting UpdateUserProfileWorker ${workerParams.id}, attempt ${workerParams.runAttemptCount}")

        // Both sections share this flag, so a failure in either one decides the Result for the
        // whole run. Because a retry reuses the same input data, it repeats every key that is
        // present.
        var failed = false
        // Only the first two attempts may be retried
        val canRetry = workerParams.runAttemptCount < 2

        // A missing key skips the section. Each companion factory sets only one group of keys, so
        // a request built there performs just one of the two updates.
        workerParams.inputData.getString("displayName")?.let { displayName ->
            Logger2.tag("UpdateUserProfileWorker")
            Logger2.d("Setting display name...")
            try {
                beeperSdkLazy.value.setDisplayName(displayName)
                Logger2.tag("UpdateUserProfileWorker")
                Logger2.d("Display name updated")
                // The pending local echo is cleared only after the SDK call returns without
                // throwing.
                dataStoreLazy.value.resetPref(InternalPrefs.userProfileLocalEchoDisplayName, PreferenceScope.Default)
            } catch (e: Throwable) {
                failed = true
                Logger2.tag("UpdateUserProfileWorker")
                Logger2.e(e, "Failed to set display name")
                // With runAttemptCount at 2 or more this is the final attempt, so the echo is
                // dropped and the user is told. On earlier attempts the echo is kept for the
                // retry.
                if (!canRetry) {
                    dataStoreLazy.value.resetPref(InternalPrefs.userProfileLocalEchoDisplayName, PreferenceScope.Default)

                    // Toast must be shown on the main thread, while this block runs on IO.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            applicationContext,
                            R.string.toast_failed_to_set_display_name,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }

        workerParams.inputData.getString("avatarPath")?.let { avatarPath ->
            val avatarMimetype = workerParams.inputData.getString("avatarMimetype")
            Logger2.tag("UpdateUserProfileWorker")
            Logger2.d("Setting avatar to $avatarPath ($avatarMimetype)...")
            try {
                // A missing mimetype is sent as an empty string, and the local path is passed as
                // the contentUri.
                beeperSdkLazy.value.setAvatar(
                    mimeType = avatarMimetype ?: "",
                    contentUri = avatarPath,
                )
                Logger2.tag("UpdateUserProfileWorker")
                Logger2.d("Avatar updated")
                dataStoreLazy.value.resetPref(InternalPrefs.userProfileLocalEchoAvatarUri, PreferenceScope.Default)
                // The file is removed only on success or on final failure, because a retry still
                // needs to upload it.
                deleteLocalAvatar(avatarPath)
            } catch (e: Throwable) {
                failed = true
                Logger2.tag("UpdateUserProfileWorker")
                Logger2.e(e, "Failed to set avatar")
                if (!canRetry) {
                    dataStoreLazy.value.resetPref(InternalPrefs.userProfileLocalEchoAvatarUri, PreferenceScope.Default)
                    deleteLocalAvatar(avatarPath)

                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            applicationContext,
                            R.string.toast_failed_to_set_avatar,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }

        Logger2.tag("UpdateUserProfileWorker")
        Logger2.d("Finishing UpdateUserProfileWorker ${workerParams.id}, failed=$failed, canRetry=$canRetry")

        // Examples: a failure at attempt count 1 gives retry, a failure at count 2 gives failure,
        // and no failure at any count gives success.
        when {
            !failed -> Result.success()
            canRetry -> Result.retry()
            else -> Result.failure()
        }
    }

    /**
     * Errors here are logged and swallowed, so cleanup never changes the worker's Result.
     */
    private fun deleteLocalAvatar(avatarPath: String) {
        try {
            File(avatarPath).delete()
            Logger2.tag("UpdateUserProfileWorker")
            Logger2.d("Local uploaded avatar deleted from $avatarPath")
        } catch (e: Throwable) {
            Logger2.tag("UpdateUserProfileWorker")
            Logger2.e(e, "Failed to delete local uploaded avatar")
        }
    }

    /**
     * With linear backoff from WorkRequest.MIN_BACKOFF_MILLIS (10 seconds), the first retry waits
     * about 10 s and the second about 20 s. The third run, at count 2, cannot retry.
     */
    companion object {
        /** The request that sets the account's avatar from the local file at [localPath]. */
        fun asAvatarWorker(localPath: String, mimeType: String?): OneTimeWorkRequest =
            request(workDataOf("avatarPath" to localPath, "avatarMimetype" to mimeType))

        /** The request that sets the account's display name. */
        fun asDisplayNameWorker(displayName: String): OneTimeWorkRequest = request(workDataOf("displayName" to displayName))

        // As the room profile worker's requests: expedited when quota allows, on a network, linear retries.
        private fun request(data: androidx.work.Data): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(UpdateUserProfileWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()
    }
}
