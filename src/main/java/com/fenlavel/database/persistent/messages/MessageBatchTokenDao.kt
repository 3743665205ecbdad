/*
 * Declares storage for pagination tokens keyed by room, timeline and direction.
 * updatePaginationToken is the single entry point that routes a null token to
 * deletePaginationToken and any other token to upsertToken. dropAlternativeTimelines always runs
 * dropTemporaryTimelines before clearStaleTokens.
 */
package com.fenlavel.database.persistent.messages

import androidx.camera.camera2.internal.e3_2

interface MessageBatchTokenDao {

    /**
     * The two cleanup steps run in this fixed order: temporary timelines first, then stale tokens.
     */
    suspend fun dropAlternativeTimelines() {
        dropTemporaryTimelines()
        clearStaleTokens()
    }

    suspend fun upsertToken(token: MessageBatchToken)

    /**
     * A null token removes the stored row instead of saving an empty value, and only the update
     * branch puts the token text into its message.
     */
    suspend fun updatePaginationToken(
        roomId: String,
        timelineId: String,
        direction: MessageBatchDirection,
        token: String?,
    ) {
        if (token == null) {
            val log = qs.a_2.a
            log.a(e3_2.j(log, "MessageBatchTokenDao", "Delete pagination token for ", roomId, ", ").append(timelineId).append(", ").append(direction).toString())
            deletePaginationToken(roomId, timelineId, direction)
        } else {
            val log = qs.a_2.a
            log.a(e3_2.j(log, "MessageBatchTokenDao", "Update pagination token for ", roomId, ", ").append(timelineId).append(", ").append(direction).append(" to ").append(token).toString())
            upsertToken(MessageBatchToken(roomId, timelineId, direction, token))
        }
    }

    suspend fun deletePaginationToken(
        roomId: String,
        timelineId: String,
        direction: MessageBatchDirection
    )

    suspend fun dropTemporaryTimelines()

    suspend fun clearStaleTokens()

    suspend fun getToken(
        roomId: String,
        timelineId: String,
        direction: MessageBatchDirection
    ): MessageBatchToken?

    suspend fun deleteEventTokens(roomId: String, eventId: String)

}
