package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent

/**
 * A [CoroutineWorker] that is currently a no-op: no message indices are updated
 */
class MessageIndexUpdater(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    val tag = "MessageIndexUpdater"

    /**
     * Always reports success, so WorkManager never retries this work and work chained after it
     * still runs.
     */
    override suspend fun doWork(): Result {
        Logger.setTag(tag)
        Logger.log("The worker is running, but as a no-op - no indices are updated")

        return Result.Success()
    }
}
