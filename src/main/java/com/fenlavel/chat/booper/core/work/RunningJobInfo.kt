/*
 * Identifies one run of a job by its execution UUID and attempt count.
 */
package com.fenlavel.chat.booper.core.work

import java.util.UUID

data class RunningJobInfo(
    val executionId: UUID,
    val attemptCount: Int,
)
