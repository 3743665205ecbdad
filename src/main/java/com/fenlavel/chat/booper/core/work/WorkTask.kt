package com.fenlavel.chat.booper.core.work

interface WorkTask<P: WorkIdentity> {
    val label: String

    val isRemovable: Boolean

    /**
     * The key defaults to identity.id, so identities with equal ids share a key.
     */
    fun keyOf(identity: P): String = identity.id

    suspend fun check(identity: P, jobInfo: RunningJobInfo): Boolean
}
