/*
 * When a session exists, asks the bridge to force a re-registration and then clears stored auth
 * for that session's access token. With no session, the job ends as success so it is not retried.
 * A throw from either step leads to a retry until the attempt count reaches maxAttempts.
 * getForegroundInfo supplies a low-priority notification for when WorkManager runs this as
 * foreground work. The fcmId input is used only in log messages.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.auth.AuthRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ipc.BridgeManager
import kotlin.random.Random
import timber.log.Timber

class ForceReregisterWorker(
	private val authRepository: AuthRepository,
	private val bridgeManager: BridgeManager,
	private val analytics: Analytics,
	private val userManager: UserManager,
	context: Context,
	private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
	/**
	 * runAttemptCount starts at 0, so runs 0, 1 and 2 may return retry(), and the fourth run
	 * (count 3) returns failure().
	 */
	private val maxAttempts = 3
	private val logTag = "ForceReregisterWorker"

	override suspend fun doWork(): Result {
		val fcmId = workerParams.inputData.getString("fcmId")
		val session = userManager.session.value

		if (session == null) {
			Timber.tag(logTag)
				.d("Ignoring work request for FCM Push $fcmId because there is no active session")
			return Result.success()
		} else {
			Timber.tag(logTag).d("Starting Work request for FCM Push $fcmId")
		}

		try {
			Timber.tag(logTag).d("Attempting to force a re-registration after receiving a notification")
			analytics.track("Force Reregister Requested")
			bridgeManager.withResource { forceReregister() }
			// Auth is cleared only after forceReregister returns without throwing. If it throws,
			// the token is kept and the next retry repeats both steps.
			authRepository.clearAuth(session.accessToken)
		} catch (e: Throwable) {
			Timber.tag(logTag).e(e, "Encountered an exception while trying to re-register!")
			return if (workerParams.runAttemptCount < maxAttempts) {
				Timber.tag(logTag).d("Retrying the worker...")
				Result.retry()
			} else {
				Timber.tag(logTag)
					.i("This worker has failed more than $maxAttempts times in a row - we've officially failed")
				Result.failure()
			}
		}

		Timber.tag(logTag).d("Work COMPLETE for FCM Push $fcmId")

		return Result.success()
	}

	override suspend fun getForegroundInfo(): ForegroundInfo {
		val notification =
			NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID").apply {
				setContentTitle("Syncing messages...")
				setSmallIcon(R.drawable.app_icon_small)
				setCategory(NotificationCompat.CATEGORY_SERVICE)
				priority = NotificationCompat.PRIORITY_LOW
			}.build()

		// A new random id is drawn on each call, so separate runs need not share one notification
		// id.
		return ForegroundInfo(Random.nextInt(), notification, 0)
	}
}
