/*
 * Runs one of two callbacks chosen by c, and the constructor that is used decides which. The
 * list-and-counter constructor sets c to 0 and serves as the completion callback that u0_2
 * attaches to each prefetched grid item. It adds up the item's placeable sizes along the main axis
 * and advances a line counter that all items of one line share. The four-String constructor sets c
 * to 1 and fills in the crypto fields of an AttachmentDownload row.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.h1_2
import database.DbConnection
import java.io.Serializable
import kotlin.jvm.internal.Ref

class t0_2 : (Any?) -> Any? {
    @JvmField val c: Int
    @JvmField val d: Any?
    @JvmField val f: Any?
    @JvmField val g: Serializable
    @JvmField val n: Any?

    constructor(d: String, f: String, g: String, n: String) {
        c = 1
        this.d = d
        this.f = f
        this.g = g
        this.n = n
    }

    override fun invoke(value: Any?): Any? {
        when (this.c) {
            0 -> {
                // Sums the main-axis sizes of the prefetched placeables and advances the line counter
                @Suppress("UNCHECKED_CAST")
                val sizes = this.d as MutableList<Any?>?
                val counter = this.g as Ref.IntRef
                val lines = this.f as List<*>
                val measureResult = this.n as f0_2
                val prefetchResult = value as h1_2.c_2
                val count = prefetchResult.c()
                var total = 0
                // Each placeable size is packed into one Long; with a high half of 100 and a low
                // half of 40, a vertical grid adds 40 and a horizontal grid adds 100.
                for (index in 0 until count) {
                    total += (if (measureResult.q == Orientation.Vertical) prefetchResult.a(index) and 0xffffffffL
                            else prefetchResult.a(index) shr 32).toInt()
                }
                // When the list passed in is null, as it is from u0_2, the total is computed but
                // not recorded.
                if (sizes != null) {
                    sizes.add(total)
                }
                // The counter stops at the number of items in the line, so extra completions
                // cannot push it past that count.
                if (counter.element != lines.size) {
                    counter.element++
                }
                return Unit
            }
            else -> {
                val cryptoInitVector = this.d as String
                val cryptoKey = this.f as String
                val sha256 = this.g as String
                val uri = this.n as String
                val connection = value as DbConnection
                // Only rows where at least one of the three fields is still NULL are updated, so a
                // row that already has all three values stays unchanged.
                val statement = connection.prepare("\n        UPDATE AttachmentDownload\n        SET cryptoInitVector = ?,\n            cryptoKey = ?,\n            sha256 = ?\n        WHERE uri = ? AND (\n            cryptoInitVector IS NULL\n            OR cryptoKey IS NULL\n            OR sha256 IS NULL\n        )\n    ")
                try {
                    statement.bindText(1, cryptoInitVector)
                    statement.bindText(2, cryptoKey)
                    statement.bindText(3, sha256)
                    statement.bindText(4, uri)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }

    /**
     * The caller builds one instance per item but passes the same IntRef to each, so all items of
     * a line advance one shared counter.
     */
    constructor(d: ArrayList<*>?, g: Ref.IntRef, f: List<*>, lineIndex: Int, n: f0_2) {
        c = 0
        this.d = d
        this.g = g
        this.f = f
        this.n = n
    }
}
