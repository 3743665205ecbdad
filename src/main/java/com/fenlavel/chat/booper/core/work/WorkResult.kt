package com.fenlavel.chat.booper.core.work

/**
 * How a piece of work ended: done, given up, or to be run again (a worker maps these to
 * WorkManager's results, the workerless manager re-queues a retry).
 */
sealed interface WorkResult {
    data object Success : WorkResult

    data object Failure : WorkResult

    data object Retry : WorkResult
}
