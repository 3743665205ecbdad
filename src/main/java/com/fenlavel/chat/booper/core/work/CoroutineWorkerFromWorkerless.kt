/*
 * Runs a WorkManager coroutine job by handing the work to a WorkTask that a subclass supplies,
 * then turns its WorkResult into a WorkManager Result. When the task is removable, its check runs
 * through BackgroundTaskRunner with a BeeperSdk taken from Koin; otherwise the check runs
 * directly. Foreground info comes from createForegroundInfo, which throws unless a subclass
 * overrides it.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.sdk.BackgroundTaskRunner
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class CoroutineWorkerFromWorkerless(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    abstract fun getParams(): WorkIdentity

    abstract fun getImpl(): WorkTask

    /** The notification this worker shows while it runs in the foreground (a ForegroundInfo). */
    open fun createForegroundInfo(): Any =
        throw IllegalStateException("${javaClass.simpleName} has no foreground notification")

    /**
     * A ClassCastException is thrown here if an override returns anything other than a
     * ForegroundInfo.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = createForegroundInfo() as ForegroundInfo

    override suspend fun doWork(): Result {
        val params = getParams()
        val id = this.id
        // WorkManager's runAttemptCount is 0 on the first run and goes up with each retry.
        val info = RunningJobInfo(executionId = id, attemptCount = runAttemptCount)
        val impl = getImpl()
        val res = if (impl.isRemovable) {
            val sdk: BeeperSdk = get()
            val target =
                ForegroundState.WorkerTarget(
                    label = impl.label,
                    tag = id,
                )
            BackgroundTaskRunner.runWithSdkLifecycleOrDefaults<WorkResult>(sdk, target) {
                impl.check(params, info)
            }
        } else {
            impl.check(params, info)
        }
        // Retry hands the job back to WorkManager to run again under its backoff policy.
        return when (res) {
            is WorkResult.Success -> Result.success()
            is WorkResult.Failure -> Result.failure()
            is WorkResult.Retry -> Result.retry()
        }
    }
}
