/*
 * Wraps a Runnable as a Task whose run simply delegates to that Runnable.
 */
package app.dispatch

import kotlinx.coroutines.g0_2

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: Boolean
): Task(submissionTime, taskContext)  {
    override fun run() {
        block.run()
    }

    override fun toString(): String = "Task[" + block.run { "${javaClass.simpleName}@${g0_2.v(this)}, " } +
            "$submissionTime, " + (if (blocking) "Blocking" else "Non-blocking") + ']'
}
