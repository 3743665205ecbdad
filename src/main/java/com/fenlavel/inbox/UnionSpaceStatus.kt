/*
 * Union space state: still pending, or ready with its room ids.
 */
package com.fenlavel.inbox

sealed interface UnionSpaceStatus {
    data object PendingUnionSpace : UnionSpaceStatus
    data class Ready(val roomIds: List<String>) : UnionSpaceStatus
}
