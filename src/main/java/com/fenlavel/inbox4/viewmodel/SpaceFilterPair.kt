/*
 * Pairs an inbox space with its secondary filter, the element type InboxQueryFlow reads from
 * upstream.
 */
package com.fenlavel.inbox4.viewmodel

import kotlin.Pair

internal class SpaceFilterPair {
    suspend fun invoke(space: InboxSpace, inboxSecondaryFilter: InboxSecondaryFilter): Pair<InboxSpace, InboxSecondaryFilter> {
        return Pair(space, inboxSecondaryFilter)
    }
}
