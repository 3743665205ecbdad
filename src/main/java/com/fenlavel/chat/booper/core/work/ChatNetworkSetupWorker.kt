/*
 * Runs a one-shot chat network setup keep-alive loop as foreground work through
 * BackgroundTaskRunner on the IO dispatcher. doWork reads a bridge key, an optional state
 * timestamp and ignored account IDs from the input data, starts the loop in the block's scope, and
 * suspends until the loop's stop callback completes a deferred. A rerun by WorkManager returns
 * success without starting the loop.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.sdk.BackgroundTaskRunner
import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveImpl
import app.chat.util.ChatUtils
import timber.log.Timber
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers

class ChatNetworkSetupWorker(
	private val beeperSdk: BeeperSdk,
	private val impl: ChatNetworkSetupKeepAliveImpl,
	context: Context,
	private val params: WorkerParameters,
) : CoroutineWorker(
	context,
	params,
) {
	/**
	 * Names this run by worker name and WorkManager id; it serves as the runner's log tag and as
	 * the loop's id.
	 */
	private val logTag =
		ForegroundState.WorkerTarget("ChatNetworkSetupWorker", params.id)

	override suspend fun doWork(): Result =
		BackgroundTaskRunner.runForegroundWithSdkLifecycle(
			sdk = beeperSdk,
			logTag = logTag,
			dispatcher = Dispatchers.IO,
		) {
			// Only the first attempt does work; a retried run reports success so WorkManager never
			// restarts the loop.
			if (runAttemptCount > 0) {
				Timber.tag("ChatNetworkSetupWorker").i("Not retrying CND worker")
				return@runForegroundWithSdkLifecycle Result.success()
			}

			// bridge_key is required and a missing value throws here; a timestamp of 0 or absent
			// becomes null below rather than 0.
			val bridgeKey = params.inputData.getString("bridge_key")!!
			val ignoreStateBeforeTs = params.inputData.getLong("ignore_state_before_ts", 0L)
			val ignoreAccountIds = params.inputData.getStringArray("ignore_account_ids") ?: arrayOf()

			// In this code the deferred is only completed with true by stopService, so a normal
			// stop yields success.
			val finished = kotlinx.coroutines.CompletableDeferred<Boolean>()

			impl.launchKeepAliveLoop(
				id = logTag,
				scope = this,
				stopService = { finished.complete(true) },
				bridgeKey = bridgeKey,
				minStateTs = ignoreStateBeforeTs.takeIf { it > 0 },
				ignoredAccountIds = ignoreAccountIds.toList(),
			)

			// Suspends until the loop calls stopService, which completes finished.
			if (finished.await()) Result.success() else Result.failure()
		}

	/**
	 * The title comes from a string resource and the id is a fresh non-positive random number on
	 * each call.
	 */
	override suspend fun getForegroundInfo(): ForegroundInfo {
		val builder =
			NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
				.setContentTitle(applicationContext.getString(R.string.cnd_worker_title))
				.setSmallIcon(R.drawable.app_icon_small)
				.setCategory(NotificationCompat.CATEGORY_SERVICE)
				.setPriority(NotificationCompat.PRIORITY_LOW)
		return ForegroundInfo(
			-abs(Random.nextInt()), builder.build(),
		)
	}
}
