/*
 * Holds two shared lazy-list defaults: a layout-info value with no items, built once when the
 * object is initialized, and a helper that passes a LazyListState factory and the saver
 * LazyListState.x to x1.a_2.c. The helper resolves defaulted parameters from a bitmask and uses
 * the changed flags to decide whether a new factory must be stored.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.r1_2

import kotlin.coroutines.EmptyCoroutineContext

import app.database.migrations.k1_2
import androidx.compose.runtime.lowered.*

object LazyListDefaults {

    @JvmField
    val EmptyLazyListLayoutInfo: e0_2

    init {
        // The measure result reports zero width and height, returns the same alignmentLines map on
        // each call to s(), and its t() does nothing.
        val measureResult = object : androidx.compose.ui.layout.n0_2 {
            val alignmentLines: Map<androidx.compose.ui.layout.a_2, Int> = kotlin.collections.b0_2.W()

            override fun getHeight(): Int {
                return 0
            }

            override fun getWidth(): Int {
                return 0
            }

            override fun s(): Map<androidx.compose.ui.layout.a_2, Int> {
                return alignmentLines
            }

            override fun t() {}
        }
        val list = emptyList<Nothing>()
        val orientation = Orientation.Vertical
        val coroutineScope = kotlinx.coroutines.f0_2.a(EmptyCoroutineContext)
        val density = k1_2.a()
        val constraints = z2.b_2.b(0, 0, 15)
        // Every count and offset is zero and the item list is empty, with Vertical orientation and
        // constraints from z2.b_2.b(0, 0, 15).
        EmptyLazyListLayoutInfo = e0_2(null, 0, false, 0.0f, measureResult, 0.0f, false, coroutineScope, density, constraints,
            list, 0, 0, 0, false, orientation, 0, 0)
    }

    @JvmStatic
    fun rememberLazyListState(
        initialIndex: Int,
        initialOffset: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ): LazyListState {
        var index = initialIndex
        var offset = initialOffset
        // Bit 1 of defaults resets index and bit 2 resets offset; defaults = 3 drops both caller
        // values.
        if ((defaults and 1) != 0) {
            index = 0
        }
        if ((defaults and 2) != 0) {
            offset = 0
        }
        val inputs = arrayOfNulls<Any>(0)
        val saver: r1_2 = LazyListState.x
        // The state factory is recreated when the initial index or offset changed
        val indexChanged = ((changed and 0xe) xor 6) > 4 && composer.e(index) || (changed and 6) == 4
        val offsetChanged = ((changed and 0x70) xor 0x30) > 32 && composer.e(offset) || (changed and 0x30) == 32
        var factory = composer.B()
        if (indexChanged || offsetChanged || factory === androidx.compose.runtime.Composer.a_2.a) {
            val capturedIndex = index
            val capturedOffset = offset
            factory = { LazyListState(capturedIndex, capturedOffset) }
            composer.t(factory)
        }
        @Suppress("UNCHECKED_CAST")
        return x1.a_2.c(inputs, saver, factory as () -> LazyListState, composer, 0) as LazyListState
    }
}
