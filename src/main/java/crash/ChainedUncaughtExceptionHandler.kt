package crash

import timber.log.Timber

/**
 * The app's default uncaught exception handler: logs the crash (so it reaches the log file the
 * file log tree writes) and then hands it to the handler that was the default before, which ends
 * the process as usual.
 */
class ChainedUncaughtExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.tag("Crash").e(throwable, "Uncaught exception in thread %s", thread.name)
        previous?.uncaughtException(thread, throwable)
    }
}
