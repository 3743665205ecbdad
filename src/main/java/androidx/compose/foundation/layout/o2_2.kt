package androidx.compose.foundation.layout

import com.fenlavel.core.changes.Change2

/**
 * An R8-merged one-argument lambda holder: [c] selects the body, [d] is what it captured. Case 6
 * is the message paging invalidation's change filter (the data stream module's
 * "messagePagingInvalidation"): a message event in one of the captured rooms.
 */
class o2_2(@JvmField val d: Any?, @JvmField val c: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (c) {
        6 -> {
            val roomIds = d as List<*>
            (p1 as Set<Change2>).any { it is Change2.RoomEvent.MessageEvent && it.roomId in roomIds }
        }
        else -> throw IllegalStateException("o2_2: no body for case $c")
    }
}
