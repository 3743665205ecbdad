/*
 * Open base dispatcher that hands every block to a CoroutineScheduler and exposes that scheduler
 * as its Executor. A subclass must assign the scheduler before either is used.
 */
package app.dispatch

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal open class SchedulerDispatcher :
    c1_2() {
    lateinit var scheduler: CoroutineScheduler

    final override fun F(): Executor = scheduler

    final override fun dispatch(
        context: CoroutineContext,
        block: Runnable
    ) {
        CoroutineScheduler.f(scheduler, block, 6)
    }

    final override fun dispatchYield(
        context: CoroutineContext,
        block: Runnable
    ) {
        // Differs from dispatch only in the last argument passed to f.
        CoroutineScheduler.f(scheduler, block, 2)
    }
}
