/*
 * Packs the fill-up limit, the after limit and the scroll starting point into a Triple in that
 * order, unchanged.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.conversation.ui.ScrollStartingPoint

internal class StartingPointTriple() {
    suspend operator fun invoke(
        limitToFillUp: Long,
        limitAfter: Long,
        startingPoint: ScrollStartingPoint
    ): Triple<Long, Long, ScrollStartingPoint> {
        return Triple(limitToFillUp, limitAfter, startingPoint)
    }
}
