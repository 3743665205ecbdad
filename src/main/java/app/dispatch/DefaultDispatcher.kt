/*
 * Builds the shared scheduler once from SchedulerConfig and lets the inherited SchedulerDispatcher
 * methods dispatch through it. It refuses to be closed.
 */
package app.dispatch

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.NamedDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal object DefaultDispatcher : SchedulerDispatcher() {
    init {
        // Runs when the object is initialised, so the lateinit scheduler is set before any
        // dispatch reads it.
        scheduler = SchedulerConfig.run {
            CoroutineScheduler(
                corePoolSize,
                maxPoolSize,
                idleWorkerKeepAliveNs,
                defaultSchedulerName
            )
        }
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher
    {
        xg_2.d(parallelism)

        // With a core pool of 4, a request for 8 returns this dispatcher, while a request for 2
        // goes to the base class.
        return if (parallelism >= SchedulerConfig.corePoolSize) {
            if (name != null) NamedDispatcher(this, name) else this
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun close(): Unit =
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")

    override fun toString(): String = "Dispatchers.Default"
}
