/*
 * Contract for a labelled task checked per work identity, keyed by id.
 */
package com.fenlavel.chat.booper.core.work

interface WorkTask {
    val label: String

    val isRemovable: Boolean

    fun keyOf(identity: WorkIdentity): String = identity.id

    suspend fun check(identity: WorkIdentity, jobInfo: RunningJobInfo): WorkResult
}
