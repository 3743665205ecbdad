/*
 * Sync phases: starting, event progress with counts, idle with a since value, and account data.
 */
package com.fenlavel.chat.booper.conversation

sealed class SyncState {
    data object Starting : SyncState()

    data class Events(
        val count: Int,
        val total: Int,
        val totalRoomCount: Long,
    ) : SyncState()

    data class Idle(
        val since: Long,
    ) : SyncState()

    data object AccountData : SyncState()
}
