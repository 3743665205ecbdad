/*
 * Counts current holders of a block. tryAcquire adds one unless the counter is closed, and release
 * removes one. Both run under this object's monitor, so the closed check and the count change
 * happen together.
 */
package util.lock

import io.ActionCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockCounter(val callback: ActionCallback<Unit>) {
    /**
     * While true, tryAcquire refuses new holders and returns false.
     */
    val closed: AtomicBoolean = AtomicBoolean()

    val blockCount: AtomicInteger = AtomicInteger()

    fun tryAcquire(): Boolean {
        synchronized(this) {
            val flag: Boolean = closed.get()
            if (flag) {
                return false
            }
            blockCount.incrementAndGet()
            return true
        }
    }

    fun release() {
        synchronized(this) {
            blockCount.decrementAndGet()
            // More release calls than successful acquires drive the count below zero and raise
            // this error.
            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
