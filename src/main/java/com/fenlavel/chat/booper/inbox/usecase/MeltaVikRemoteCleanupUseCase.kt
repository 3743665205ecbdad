package com.fenlavel.chat.booper.inbox.usecase

import kotlinx.serialization.json.JsonObject
import com.fenlavel.chat.booper.sdk.BeeperSdk
import java.util.concurrent.CancellationException
import qs.Logger2

/**
 * Remote cleanup for an unmerged room union:
 *  - remove `m.space.child` entries for each former member
 *  - leave the union room
 *
 * Cleanup is best-effort: failures are logged and returned as a failed [Result], while
 * cancellation is rethrown.
 */
class MeltaVikRemoteCleanupUseCase(
    private val sdk: BeeperSdk,
) {
    suspend fun cleanup(spaceRoomId: String, childRoomIds: List<String>): Result<Unit> =
        try {
            Logger2.tag("MeltaVikUnmerge")
            Logger2.info("Remote cleanup start spaceRoomId=$spaceRoomId childCount=${childRoomIds.size}")
            // Child entries are cleared before leaving, since after leaving, the space no longer
            // accepts state events from this account.
            removeChildRelations(spaceRoomId, childRoomIds)
            Logger2.tag("MeltaVikUnmerge")
            Logger2.info("Leaving union space spaceRoomId=$spaceRoomId")
            sdk.leaveRoom(spaceRoomId)
            Logger2.tag("MeltaVikUnmerge")
            Logger2.info("Remote cleanup complete spaceRoomId=$spaceRoomId")
            Result.success(Unit)
        } catch (error: Throwable) {
            // Cancellation propagates so the calling coroutine stops instead of receiving a failed
            // Result.
            if (error is CancellationException) {
                throw error
            }
            Logger2.tag("MeltaVikUnmerge")
            Logger2.e(error, "Remote cleanup failed spaceRoomId=$spaceRoomId")
            Result.failure(error)
        }

    private suspend fun removeChildRelations(
        spaceRoomId: String,
        childRoomIds: List<String>,
    ) {
        // Each child is cleared once, and the space is never its own child; e.g. [a, a, S] with
        // space S gives [a].
        val childRoomIdsDistinct = childRoomIds.distinct().filter { it != spaceRoomId }
        // A failure on any child stops the loop and skips leaving the room.
        childRoomIdsDistinct.forEach { childRoomId ->
            Logger2.tag("MeltaVikUnmerge")
            Logger2.info("Removing union child spaceRoomId=$spaceRoomId childRoomId=$childRoomId")
            // An empty state event content removes the child relation.
            sdk.sendStateEvent(
                roomID = spaceRoomId,
                eventType = "m.space.child",
                content = JsonObject(emptyMap()),
                stateKey = childRoomId,
            )
        }
    }
}
