/*
 * Adapts a list's interval content to the s interface: counts, keys and content types come from
 * intervalContent, key lookups from itemsProvider, and pinned items from pinnedItems. h composes
 * one item by passing its key, index, state.r and a lambda built around t_2 to f1_2.l. Equality
 * and hash use only intervalContent, so providers with different state or pinnedItems still
 * compare equal.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.d2_2
import androidx.compose.foundation.lazy.layout.f1_2
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.lowered.*

class LazyListItemProvider(
    @JvmField val state: LazyListState,
    @JvmField val intervalContent: q_2,
    @JvmField val pinnedItems: f_2,
    @JvmField val itemsProvider: d2_2,
) : s {

    override fun a(): Int {
        return intervalContent.i().b
    }

    override fun b(): androidx.compose.foundation.lazy.layout.n0_2 {
        return itemsProvider
    }

    override fun c(key: Any?): Int {
        return itemsProvider.c(key)
    }

    override fun d(): androidx.collection.z_2 {
        val indexList = intervalContent.b
        if (indexList != null) {
            return indexList
        }
        return androidx.collection.k_2.a
    }

    override fun e(index: Int): Any? {
        val interval = intervalContent.i().b(index)
        // Turns the global index into one local to its interval: with interval.a = 10 and index =
        // 12, the type lambda receives 2.
        val localIndex = index - interval.a
        return interval.c.getType().invoke(localIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyListItemProvider) {
            return false
        }
        val otherContent = other.intervalContent
        return this.intervalContent == otherContent
    }

    override fun f(): f_2 {
        return pinnedItems
    }

    override fun g(index: Int): Any {
        val key = itemsProvider.a(index)
        if (key == null) {
            return intervalContent.j(index)
        }
        return key
    }

    override fun h(index: Int, key: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        val restartComposer = composer.i(-462424778)
        // Each argument contributes one of two bits, index 4 or 2, key 32 or 16 and this 256 or
        // 128, ORed with the caller's flags.
        val dirty = (if (restartComposer.e(index)) 4 else 2) or changed or
            (if (restartComposer.D(key)) 32 else 16) or (if (restartComposer.O(this)) 256 else 128)
        // 0x93 keeps bits 1, 2, 16 and 128, so the test is false only when they equal 146, as with
        // dirty = 2 or 16 or 128 and bit 0 clear.
        if (restartComposer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // The shifts swap positions: key bits 16 and 32 become 2 and 4, and index bits 2 and 4
            // become 16 and 32, joined with 0xc00.
            f1_2.l(key, index, state.r, androidx.compose.runtime.internal.k_2.c(-824725566, t_2(index, 0, this), restartComposer),
                restartComposer, ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70))
        } else {
            restartComposer.H()
        }
        // Registers how to recompose this item when its scope is invalidated
        val scope: m2_2? = restartComposer.a0()
        if (scope != null) {
            // The stored lambda captures the caller's changed, not dirty.
            scope.d = u_2(this, index, key, changed)
        }
    }

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }
}
