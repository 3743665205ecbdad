package com.fenlavel.chat.booper.core.work

import java.util.UUID
import kotlinx.coroutines.Job

/**
 * A tracked workerless job: the task's name and the key of the work within it.
 */
data class WorkerId(
    val name: String,
    val key: String,
) {
    override fun toString() = "$name/$key"
}

/**
 * The workerless manager's record of one job: the work itself, what it waits for, the coroutine
 * running it (null while it waits), its retries so far and the uuid of its current run.
 */
data class JobEntry(
    val id: WorkerId,
    val removable: Boolean,
    val constraints: NetworkConstraints,
    val work: suspend (RunningJobInfo) -> WorkResult,
    val job: Job?,
    val retries: Int,
    val uuid: UUID?,
)
