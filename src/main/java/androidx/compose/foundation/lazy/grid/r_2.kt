/*
 * Adapts the grid content held in b and the key-to-index map in c to the o_2 item interface, so
 * the lazy layout can ask for the item count, keys, content types and composed item content by
 * index. Lookups by key go to c, while counts and per-index data come from the interval list
 * returned by b.i(). Equality and hashing depend only on b, and the state in a is used only when
 * item content is composed.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.lazy.layout.d2_2
import androidx.compose.foundation.lazy.layout.f1_2
import androidx.compose.runtime.lowered.*

class r_2(
    @JvmField val a: LazyGridState,
    @JvmField val b: m_2,
    @JvmField val c: d2_2,
) : o_2 {

    override fun a(): Int {
        return b.i().b
    }

    override fun b(): androidx.compose.foundation.lazy.layout.n0_2 {
        return c
    }

    override fun c(key: Any): Int {
        return c.c(key)
    }

    override fun d() = run {
        b.javaClass
        androidx.collection.k_2.a
    }

    // The global index is turned into a position inside its interval; with an interval starting at
    // 10, index 13 gives local index 3, which is then passed to that interval's type function.
    override fun e(index: Int): Any? {
        val interval = b.i().b(index)
        val localIndex = index - interval.a
        return interval.c.type.invoke(localIndex)
    }

    // Two providers over equal content compare equal even when their state or key map differ,
    // which matches hashCode below.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is r_2) {
            return false
        }
        val otherIntervals = other.b
        return this.b == otherIntervals
    }

    // A key stored in the map c wins; only when it has none for this index does the content in b
    // supply its own key.
    override fun g(index: Int): Any? {
        val key = c.a(index)
        if (key == null) {
            return b.j(index)
        }
        return key
    }

    override fun h(index: Int, key: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer.i(1493551140)
        // Each parameter gets its own change bits, 4 or 2 for index, 32 or 16 for key and 256 or
        // 128 for this, all merged with the caller's flags.
        val dirty = (if (composerImpl.e(index)) 4 else 2) or changed or (if (composerImpl.D(key)) 32 else 16) or
                (if (composerImpl.O(this)) 256 else 128)
        // The mask 0x93 equal to 0x92 (146) means all three parameters were reported unchanged and
        // bit 0 is clear, so the item may be skipped; any other pattern composes it.
        if (composerImpl.s(dirty and 1, (dirty and 0x93) != 146)) {
            f1_2.l(key, index, a.q, androidx.compose.runtime.internal.k_2.c(726189336, p_2(index, 0, this), composerImpl),
                    composerImpl, ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70))
        } else {
            composerImpl.H()
        }
        val scope = composerImpl.a0()
        if (scope != null) {
            // The restart lambda lets the composer run this item again later with the same index,
            // key and flags.
            scope.d = q_2(this, index, key, changed)
        }
    }

    override fun hashCode(): Int {
        return b.hashCode()
    }

    override fun i(): p0_2 {
        return b.a
    }
}
