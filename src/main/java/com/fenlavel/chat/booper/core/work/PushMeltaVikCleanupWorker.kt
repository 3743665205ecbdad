/*
 * Removes the union of a space room and its child rooms on the server, running inside the SDK's
 * foreground wrapper on the IO dispatcher. The cleanup call is wrapped in the coordinator's
 * unmerging scope for that space. Cancellation is rethrown, SDK errors marked non-retryable count
 * as success, and other errors retry until the attempt limit.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikRemoteCleanupUseCase
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikUnmergeCoordinator
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkResponseException
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import kotlinx.coroutines.Dispatchers
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException
import kotlin.math.absoluteValue
import kotlin.random.Random

/**
 * Cleans up the room union of a space room and its child rooms.
 */
class PushMeltaVikCleanupWorker(
  context: Context,
  private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
  /**
   * Resolved lazily from Koin on first use, not at construction.
   */
  private val sdk: BeeperSdk by inject()
  private val meltaVikUseCase: MeltaVikRemoteCleanupUseCase by inject()
  private val roomCleanupUseCase: MeltaVikUnmergeCoordinator by inject()

  private val spaceRoomId = params.inputData.getString("spaceRoomId")
  /**
   * A missing array becomes an empty list, so cleanup still runs for the space alone.
   */
  private val childRoomIds = params.inputData.getStringArray("childRoomIds")?.toList().orEmpty()

  override suspend fun doWork(): Result {
    // Returns whatever the block produces. The trailing !! throws if the wrapper yields null.
    return sdk.runForegroundForWorker(
      name = "PushMeltaVikCleanupWorker",
      worker = params,
      context = Dispatchers.IO,
    ) {
      // Without a space id there is nothing to clean, so the work fails without retrying.
      val roomId = spaceRoomId ?: return@runForegroundForWorker Result.failure()
      Logger.tag(TAG)
      Logger.debug("Starting room union cleanup for spaceRoomId=$roomId, childCount=${childRoomIds.size}, attempt=${params.runAttemptCount}")

      try {
        // getOrThrow turns a failed cleanup Result into an exception, so both thrown and returned
        // failures reach the same catch.
        roomCleanupUseCase.whileUnmerging(roomId) {
          meltaVikUseCase.cleanup(
            spaceRoomId = roomId,
            childRoomIds = childRoomIds,
          ).getOrThrow()
        }
        Result.success()
      } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation working instead of converting it into a retry.
        if (e is CancellationException) throw e
        // True only for an SDK error whose canRetry is false. Other exceptions, or a missing
        // sdkError, take the retry path.
        val hasTerminalSdkError = (e as? SdkResponseException)?.sdkError?.canRetry == false
        if (hasTerminalSdkError) {
          Logger.tag(TAG)
          Logger.warnWithCause(e, "Treating terminal room union cleanup error as complete for $roomId")
          return@runForegroundForWorker Result.success()
        }
        Logger.tag(TAG)
        Logger.errorWithCause(e, "Failed to clean up room union $roomId, attempts=${params.runAttemptCount}")
        // Runs 0 to 3 retry and run 4 fails, giving up to five runs.
        if (params.runAttemptCount >= 4) Result.failure() else Result.retry()
      }
    }!!
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    // Same scheme as the sync worker: the negated id is always zero or below, shown with the
    // generic working title.
    val key = Random.Default.nextInt().absoluteValue
    val notification = NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
      .setContentTitle(applicationContext.getString(R.string.notification_working_title))
      .setSmallIcon(R.drawable.app_icon_small)
      .setCategory("service")
      .setPriority(-1)
      .build()

    return ForegroundInfo(
      -key,
      notification,
    )
  }

  companion object {
    private const val TAG = "PushMeltaVikCleanupWorker"
  }
}
