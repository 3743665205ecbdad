package com.fenlavel.chat.booper.conversation

/**
 * State of any worker.
 */
sealed class WorkerState {
    /**
     * No jobs are currently running.
     */
    data object Idle : WorkerState()

    /**
     * A job is currently being processed.
     */
    data object Processing : WorkerState()
}
