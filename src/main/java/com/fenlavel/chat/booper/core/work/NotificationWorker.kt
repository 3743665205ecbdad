/*
 * Runs a message sync after a push for one bridge and turns the outcome into a WorkManager result.
 * The bridge key, payload and send time come from the input data. The sync goes through
 * notificationWorkImpl. A failed sync under the attempt limit records a retry analytics event. It
 * then either returns retry or enqueues a fresh constrained unique request and fails the current
 * run. A silent low-priority notification backs any foreground execution.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import logging.Logger
import kotlin.math.absoluteValue
import kotlin.random.Random

class NotificationWorker(
  private val analytics: Analytics,
  private val notificationWorkImpl: NotificationWorkImpl,
  context: Context,
  private val params: WorkerParameters,
) : CoroutineWorker(context, params) {
  companion object {
    val SUPPORTED_BRIDGES = listOf("matrix", "local-signal")
  }

  /**
   * runAttemptCount starts at 0, so runs 0, 1 and 2 may retry and run 3 fails, giving at most four
   * runs.
   */
  private val maxAttempts = 3
  /**
   * Read once at construction. If the key is missing, the log tag ends in "null".
   */
  private val bridgeKey = params.inputData.getString("bridge_key")
  private val logTag = "NotificationWorker/$bridgeKey"

  override suspend fun doWork(): Result {
    val fcmId = params.inputData.getString("fcmId")
    // A missing or zero send time becomes null, so no timestamp reaches the sync.
    val fcmSentTime = params.inputData.getLong("fcmSentTime", 0).takeIf { it > 0 }
    val pushData = params.inputData.getString("pushdata")
    // Throws if the input lacks bridge_key, before the payload check runs.
    val bridge = bridgeKey!!
    val rescheduleWithConstraint = params.inputData.getBoolean("rescheduleWithConstraint", false)
    // Long.MIN_VALUE when absent, forwarded unchanged to any rescheduled request.
    val oldDateStamp = params.inputData.getLong("timestamp", Long.MIN_VALUE)

    // A missing payload can never succeed, so this fails permanently instead of retrying.
    if (pushData == null) {
      Logger.tag(logTag)
      Logger.warn("Push raw data is null for $fcmId / $bridgeKey, will not do anything. Worker=${id}")
      return Result.failure()
    }

    Logger.tag(logTag)
    Logger.debug("Push data for $fcmId / $bridgeKey, using new sync handling. Worker=${id}")

    // Syncs only this worker's bridge, with no specific room, and tags the analytics with the
    // current attempt number.
    val result =
      notificationWorkImpl.handleSyncForPushWithSdkCatchup(
        loggingTag = logTag,
        traceId = "NotificationWorker",
        fcmId = fcmId.orEmpty(),
        fcmSentTimestamp = fcmSentTime,
        matrixSyncRoomId = null,
        bridgeIds = listOf(BridgeId(bridge)),
        skipAwaitSideEffects = false,
        extraAnalyticsEvents = arrayOf("worker attempt" to params.runAttemptCount),
      )

    if (result.isSuccess) {
      Logger.tag(logTag)
      Logger.debug("Worker finishing with success. Worker=${id}")
      return Result.success()
    } else if (params.runAttemptCount < maxAttempts) {
      Logger.tag(logTag)
      Logger.debug("Retrying the worker due to an exception, re-schedule with constraints=${rescheduleWithConstraint}. Worker=${id}")

      analytics.track(
        "Notification Worker Retry",
        "fcmId" to fcmId,
        "bridge" to bridgeKey,
      )

      // The replacement is enqueued under the bridge's constrained unique name with
      // fromConstrainedWorker set. This run then fails so WorkManager does not also schedule its
      // own backoff retry.
      if (rescheduleWithConstraint) {
        WorkManager.getInstance(applicationContext)
          .beginUniqueWork(
            WorkRequests.NotificationWork.notificationTag(bridgeKey, true),
            WorkRequests.NotificationWork.appendOrReplacePolicy,
            WorkRequests.NotificationWork.createNotificationRequest(
              context = applicationContext,
              fcmId = fcmId,
              fcmSentTime = fcmSentTime,
              pushData = pushData,
              bridge = bridgeKey,
              fromConstrainedWorker = true,
              timestamp = oldDateStamp,
            ),
          ).enqueue()
        return Result.failure()
      }

      return Result.retry()
    } else {
      Logger.tag(logTag)
      Logger.error(
        "This worker has failed more than $maxAttempts times in a row for the bridge $bridgeKey - we've officially failed. Worker=${id}",
      )
      return Result.failure()
    }
  }

  /**
   * The negated non-negative random value gives a notification id that is always zero or below.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    val key = Random.Default.nextInt().absoluteValue
    // Priority -1 is NotificationCompat's low priority, used on the silent channel.
    val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
      .setContentTitle(applicationContext.getString(R.string.notification_syncing_messages_title))
      .setSmallIcon(R.drawable.app_icon_small)
      .setCategory("service")
      .setPriority(-1)
      .build()

    return ForegroundInfo(
      -key,
      notification,
    )
  }
}
