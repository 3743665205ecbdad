/*
 * Keeps one timeout runnable per token, each handed to runnableScheduler with a fixed delay. The
 * token map is guarded by a lock.
 */
package app.work.timeout

import androidx.camera.camera2.internal.c3_2
import androidx.work.impl.b_2
import androidx.work.impl.j0_2
import androidx.work.impl.u_2
import java.util.concurrent.TimeUnit

internal class WorkTimeoutScheduler(
    val runnableScheduler: b_2,
    val launcher: j0_2,
) {
    /**
     * 90 minutes converts to 5,400,000 ms.
     */
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)

    val lock = Any()
    val tokenRunnables = mutableMapOf<u_2, Runnable>()

    fun cancelTimeout(token: u_2) {
        // The entry is removed under the lock and then used outside it. An unknown token gives
        // null, and nothing else happens.
        val runnable = synchronized(lock) { tokenRunnables.remove(token) }
        runnable?.let { runnableScheduler.c(it) }
    }

    fun scheduleTimeout(token: u_2) {
        val runnable = c3_2(this, 8, token)
        synchronized(lock) {
            // Scheduling the same token again replaces the stored runnable, so cancelTimeout then
            // reaches only the newest one.
            tokenRunnables[token] = runnable
        }
        runnableScheduler.e(runnable, timeoutMillis)
    }
}
