/*
 * Result of looking up union space rooms: pending, not found, or ready with ids.
 */
package com.fenlavel.inbox

sealed interface UnionSpaceLookup {
    data object PendingUnionSpace : UnionSpaceLookup
    data object NotFound : UnionSpaceLookup
    data class Ready(val roomIds: List<String>) : UnionSpaceLookup
}
