package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.sdk.BackgroundTaskRunner
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal abstract class CoroutineWorkerFromWorkerless<P : WorkIdentity>(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    abstract fun getParams(): P

    abstract fun getImpl(): WorkTask<P>

    override suspend fun doWork(): Result {
        val params = getParams()
        val id = workerParameters.id
        // runAttemptCount rises after each Retry, so check can tell reruns apart.
        val info = RunningJobInfo(id = id, attempt = workerParameters.runAttemptCount)
        val impl = getImpl()
        // Only removable tasks run inside the SDK lifecycle runner, tagged with this worker's id;
        // other tasks call check directly and never fetch the SDK from Koin.
        val res = if (impl.isRemovable()) {
            val sdk: BeeperSdk = get()
            val target =
                ForegroundState.WorkerTarget(
                    label = impl.getLabel(),
                    tag = id,
                )
            BackgroundTaskRunner.runWithSdkLifecycleOrDefaults<WorkResult>(sdk, target) {
                impl.check(params, info)
            }
        } else {
            impl.check(params, info)
        }
        // No else branch, so each WorkResult subtype needs a mapping here.
        return when (res) {
            is WorkResult.Success -> Result.success()
            is WorkResult.Failure -> Result.failure()
            is WorkResult.Retry -> Result.retry()
        }
    }
}
