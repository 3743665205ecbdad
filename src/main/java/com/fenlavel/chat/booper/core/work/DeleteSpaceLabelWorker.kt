/*
 * Deletes one space label that is pending deletion, as background work run through
 * runForegroundForWorker on the IO dispatcher. doWork takes the id from the "labelId" input and
 * rereads the stored label. It then checks the label's pending flag, leaves the room with that id
 * through the SDK and deletes the stored row. Errors lead to retries until the attempt count
 * passes 3.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.runForegroundForWorker
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import q3.o_2
import qs.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.c
import org.koin.core.component.c
import org.koin.core.registry.d
import org.koin.core.scope.a
import app.velsavio.SpaceLabelDao
import java.util.concurrent.CancellationException

class DeleteSpaceLabelWorker(
    context: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    /**
     * Null when the request carried no "labelId" entry, and doWork then fails at once without
     * retrying.
     */
    private val labelId: String? = params.inputData.getString("labelId")
    /**
     * Resolved from Koin on first use, from the worker's own scope if it has one and otherwise
     * from the root scope.
     */
    private val beeperSdk: BeeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d).a(BeeperSdk::class, null, null)
    }
    private val spaceLabelStore: SpaceLabelDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d).a(SpaceLabelDao::class, null, null)
    }

    override suspend fun doWork(): Result =
        runForegroundForWorker(beeperSdk, "DeleteSpaceLabelWorker", params, Dispatchers.IO) {
            val targetLabelId = labelId ?: return@runForegroundForWorker Result.failure()
            Logger2.tag("DeleteSpaceLabelWorker")
            Logger2.d("Starting pending space label deletion sync for $targetLabelId, attempt=$runAttemptCount")
            try {
                // A missing row counts as success, because nothing is left to delete or retry.
                val label = spaceLabelStore.getLabel(targetLabelId) ?: run {
                    Logger2.tag("DeleteSpaceLabelWorker")
                    Logger2.d("No pending space label deletion left for $targetLabelId")
                    return@runForegroundForWorker Result.success()
                }
                // Flag bit 2 marks the label as pending deletion
                if ((label.localEchoFlags and 2L) == 0L) {
                    Logger2.tag("DeleteSpaceLabelWorker")
                    Logger2.d("Space label $targetLabelId no longer pending deletion")
                    return@runForegroundForWorker Result.success()
                }
                // The room is left before the row is deleted, so if leaveRoom throws, the row
                // stays pending and the next attempt reaches this point again.
                beeperSdk.leaveRoom(targetLabelId)
                spaceLabelStore.deleteLabel(targetLabelId)
                return@runForegroundForWorker Result.success()
            } catch (t: Throwable) {
                // Cancellation is rethrown so that a cancelled run is not logged as an error or
                // turned into a retry.
                if (t is CancellationException) throw t
                Logger2.tag("DeleteSpaceLabelWorker")
                Logger2.e(t, "Failed to delete space label $targetLabelId, attempts: $runAttemptCount")
                // runAttemptCount starts at 0, so counts 0 to 3 ask for a retry and the fifth run,
                // at count 4, fails.
                return@runForegroundForWorker if (runAttemptCount > 3) Result.failure() else Result.retry()
            }
        }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val id = -abs(Random.nextInt())
        val context = applicationContext
        val builder = o_2(context, "SILENT_NOTIFICATION_CHANNEL_ID")
        builder.e = o_2.d(context.getString(R.string.notification_working_title))
        builder.O.icon = R.drawable.app_icon_small
        builder.B = "service"
        builder.m = -1
        return ForegroundInfo(
            id,
            builder.b(),
            0,
        )
    }
}
