/*
 * Builds work params from the "originalId" input string and resolves
 * ProcessScheduledMessageWorkImpl from Koin. It tries its own scope first when the worker is a
 * KoinScopeProvider, and otherwise falls back to the global Koin instance. For foreground runs it
 * builds a low-priority notification on a fixed silent channel ID.
 */
package unnamed

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.CoroutineWorkerFromWorkerless
import com.fenlavel.chat.booper.core.work.WorkIdentity
import com.fenlavel.chat.booper.core.work.WorkTask
import kotlin.math.abs
import kotlin.random.Random
import q3.NotificationBuilder
import sr.KoinScopeProvider

class ProcessScheduledMessageWorker(
    val appContext: Context,
    params: WorkerParameters
) : CoroutineWorkerFromWorkerless(appContext, params) {

    override fun getParams(): WorkIdentity =
        ProcessScheduledMessageWorkImpl.Params(inputData.getString("originalId"))

    override fun getImpl(): WorkTask =
        (this as? KoinScopeProvider)?.scope?.get<ProcessScheduledMessageWorkImpl>()
            ?: getKoin().get<ProcessScheduledMessageWorkImpl>()

    /**
     * Picked once per instance and never positive, so every createForegroundInfo call on one
     * worker reuses the same ID.
     */
    val notificationId = -abs(Random.nextInt())

    override fun createForegroundInfo(): Any {
        val notification = NotificationBuilder(
            appContext,
            "SILENT_NOTIFICATION_CHANNEL_ID"
        ).apply {
            setContentTitle("Sending...")
            setSmallIcon(R.drawable.app_icon_small)
            setCategory("service")
            setPriority(-1)
        }.build()

        // The third argument is the foreground service type, passed as 0.
        val foregroundInfo = ForegroundInfo(
            notificationId,
            notification,
            0
        )
        return foregroundInfo
    }
}
