/*
 * Runs one of two unrelated actions chosen by c, and the constructor that is used decides which.
 * The LazyGridState constructor sets c to 0 and prefetches a run of items starting at index d,
 * while the (Int, String) constructor sets c to 1 and writes d as the relatedChatId of the room
 * whose id is f. Either way, invoke returns Unit.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.lazy.layout.e2_2
import database.DbConnection

class s0_2 : (Any?) -> Any? {
    @JvmField val c: Int
    @JvmField val d: Int
    @JvmField val f: Any?

    constructor(d: Int, f: String) {
        c = 1
        this.d = d
        this.f = f
    }

    override fun invoke(value: Any?): Any? {
        when (this.c) {
            0 -> {
                // Prefetches the items of the line starting at index d
                val state = this.f as LazyGridState
                val scope = value as e2_2
                val strategy = state.a
                val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
                val readObserver = if (snapshot != null) snapshot.e() else null
                androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot,
                        androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot), readObserver)
                strategy.javaClass
                // When scope.b() reports -1, two items are prefetched; with d = 8 and b() = 3, the
                // items at indices 8, 9 and 10 are requested.
                val count = if (scope.b() == -1) 2 else scope.b()
                for (index in 0 until count) {
                    scope.a(this.d + index)
                }
                return Unit
            }
            else -> {
                val relatedChatId = this.d
                val roomId = this.f as String
                val connection = value as DbConnection
                val statement = connection.prepare("update rooms set relatedChatId = ? where roomId = ?")
                // The Int is widened to Long because the column is bound with bindLong.
                val relatedChatIdValue: Long = relatedChatId.toLong()
                try {
                    statement.bindLong(1, relatedChatIdValue)
                    statement.bindText(2, roomId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }

    constructor(f: LazyGridState, d: Int) {
        c = 0
        this.f = f
        this.d = d
    }
}
