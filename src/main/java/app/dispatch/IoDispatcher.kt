/*
 * Sends every block to DefaultDispatcher's scheduler, so it shares that scheduler's threads
 * instead of owning any. Requests at or above the maximum pool size return this dispatcher, named
 * when a name is given. Smaller requests go to the base class.
 */
package app.dispatch

import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.NamedDispatcher

internal object IoDispatcher : CoroutineDispatcher() {
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        xg_2.d(parallelism)

        return if (parallelism >= SchedulerConfig.maxPoolSize) {
            if (name != null) NamedDispatcher(this, name) else this
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun dispatch(
        context: CoroutineContext,
        block: Runnable
    ) {
        DefaultDispatcher.scheduler.dispatch(block, true, false)
    }

    override fun dispatchYield(
        context: CoroutineContext,
        block: Runnable
    ) {
        // Differs from dispatch only in the final argument.
        DefaultDispatcher.scheduler.dispatch(block, true, true)
    }

    override fun toString(): String = "Dispatchers.IO"
}
