/*
 * Holds the send state of one locally echoed message, with retry and error details and an optional
 * group position; the defaults let callers pass only echoId and state.
 */
package com.fenlavel.database.persistent.messages

data class LocalEchoInfo @JvmOverloads constructor(
    val echoId: String,
    val state: LocalEchoState,
    val canAutoRetry: Boolean = false,
    val isRetryScheduled: Boolean = false,
    val retryCount: Int = 0,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val groupId: String? = null,
    val groupIndex: Int? = null
) {
    /**
     * A failed echo that has a retry scheduled still counts as pending.
     */
    val isPending: Boolean get() = state == LocalEchoState.PENDING || (state == LocalEchoState.FAILURE && isRetryScheduled)
    val isScheduled: Boolean get() = state == LocalEchoState.SCHEDULED
    val isScheduledCanceledByReply: Boolean get() = state == LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
}
