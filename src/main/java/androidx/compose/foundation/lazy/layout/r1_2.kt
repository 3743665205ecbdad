package androidx.compose.foundation.lazy.layout

import com.fenlavel.core.changes.Change2

/**
 * An R8-merged one-argument lambda holder: [c] selects the body, [d] is what it captured. Case 7
 * is the room members stream's change filter (the data stream module's "roomMembers"): a
 * membership change in one of the captured rooms.
 */
class r1_2(@JvmField val d: Any?, @JvmField val c: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (c) {
        7 -> {
            val roomIds = d as List<*>
            (p1 as Set<Change2>).any { it is Change2.RoomEvent.StateEvent.MembershipEvent && it.roomId in roomIds }
        }
        else -> throw IllegalStateException("r1_2: no body for case $c")
    }
}
