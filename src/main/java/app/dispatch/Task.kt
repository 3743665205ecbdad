package app.dispatch

internal abstract class Task(
    /**
     * Submission time of the task.
     */
    @JvmField var submissionTime: Long,
    @JvmField var blocking: Boolean
) : Runnable {
    /**
     * Starts with submission time zero and non-blocking.
     */
    @Suppress("UNUSED")
    constructor() : this(0L, false)
}
