/*
 * Tracks which space rooms are mid-unmerge. Only the call that added an id removes it, so a nested
 * call for the same id leaves the mark set.
 */
package com.fenlavel.chat.booper.inbox.usecase

import java.util.concurrent.ConcurrentHashMap

class MeltaVikUnmergeCoordinator {
    // Space room ids whose unmerge is currently in progress.
    private val activeSpaceRoomIds = ConcurrentHashMap.newKeySet<String>()

    suspend fun <T> whileUnmerging(spaceRoomId: String, block: suspend () -> T): T {
        val added = activeSpaceRoomIds.add(spaceRoomId)
        try {
            return block()
        } finally {
            if (added) activeSpaceRoomIds.remove(spaceRoomId)
        }
    }
}
