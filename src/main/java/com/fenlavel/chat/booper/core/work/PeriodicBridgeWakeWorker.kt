/*
 * A background job that, when a user session exists, holds the bridge through
 * bridgeManager.withResource for one minute and then returns. A missing session ends the run early
 * with success. Any exception thrown from the held block ends the run with failure.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ipc.BridgeManager
import kotlinx.coroutines.delay
import logging.Logger

class PeriodicBridgeWakeWorker(
    private val bridgeManager: BridgeManager,
    private val userManager: UserManager,
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    private val tag = "PeriodicBridgeWakeWorker"

    override suspend fun doWork(): Result {

        // Without a session there is nothing to wake, so the run reports success rather than
        // asking WorkManager to retry.
        if (userManager.session.value == null) {
            Logger.main.tag(tag).debug("Ignoring periodic bridge wake up because there is no active session")
            return Result.success()
        }

        Logger.main.tag(tag).debug("Waking up the bridge in the background to hang out for a while")

        try {
            bridgeManager.withResource {
                // 60_000 ms is one minute spent inside withResource.
                delay(60_000L)
            }
        } catch (t: Throwable) {
            Logger.main.tag(tag).error(t)
            return Result.failure()
        }

        Logger.main.tag(tag).debug("Okay, done for now, bye!")
        return Result.success()
    }
}
