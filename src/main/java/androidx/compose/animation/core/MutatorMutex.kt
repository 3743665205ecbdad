package androidx.compose.animation.core

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * MutatorMutex is a mechanism that prevents concurrent state mutation.
 *
 * Starting a mutation cancels the job of the one currently running, unless that one has a
 * higher [MutatePriority], in which case a [CancellationException] is thrown instead.
 */
class MutatorMutex {
    /** A running mutation: its priority and the job that runs it. */
    class a_2(@JvmField val a: MutatePriority, @JvmField val b: Job)

    @JvmField
    val a = AtomicReference<a_2?>(null)

    @JvmField
    val b = Mutex()

    companion object {
        @JvmStatic
        fun a(mutex: MutatorMutex, mutator: a_2) {
            // This loops until the reference is swapped from exactly the value that was read. A
            // mutator with equal priority takes over.
            while (true) {
                val oldMutator = mutex.a.get()
                // Only a running mutator with strictly higher priority makes the new one fail.
                if (oldMutator != null && mutator.a < oldMutator.a) {
                    throw CancellationException("Current mutation had a higher priority")
                }

                do {
                    if (mutex.a.compareAndSet(oldMutator, mutator)) {
                        if (oldMutator != null) {
                            // The old job is cancelled only after the swap, so the new mutator is
                            // already recorded by then.
                            oldMutator.b.cancel(MutationInterruptedException())
                        }
                        return
                    }
                } while (mutex.a.get() === oldMutator)
            }
        }

        /**
         * Runs [block] with [MutatePriority.Default] once the mutation currently running, if
         * any, has been cancelled.
         */
        @JvmStatic
        suspend fun <R> b(mutex: MutatorMutex, block: suspend () -> R): R {
            val priority = MutatePriority.Default
            return coroutineScope {
                val mutator = a_2(priority, coroutineContext[Job]!!)

                a(mutex, mutator)

                // The lock makes block wait until the cancelled mutation has released it.
                mutex.b.withLock {
                    try {
                        block()
                    } finally {
                        // The reference is cleared only if this mutator is still current, so a
                        // newer mutator stays recorded.
                        mutex.a.compareAndSet(mutator, null)
                    }
                }
            }
        }
    }
}
