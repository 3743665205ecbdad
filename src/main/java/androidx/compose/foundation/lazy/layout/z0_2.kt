/*
 * a reads the parent registry from SaveableLocals.LocalRegistry and remembers a z1_2 built from it
 * and a state holder. It provides that z1_2 as LocalRegistry while impl runs through a2_2. In both
 * branches it sets b2_2 as the restart body when a0() returns a scope. b copies previous, appends
 * the list items whose index lies in [start, end], and sorts the result with the shared index
 * comparator a.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.z_2
import holders.StateHolders
import saveable.ImageRequest2
import saveable.SaveableLocals
import saveable.Saveables
import androidx.compose.runtime.lowered.*

object z0_2 {
    // Index comparator used by b.
    @JvmField
    val a = y0_2(0)

    @JvmStatic
    fun a(impl: ComposableLambdaImpl, composer: androidx.compose.runtime.Composer, changed: Int) {
        val restartComposer = composer.i(-709502251)
        if (restartComposer.s(changed and 1, (changed and 3) != 2)) {
            val inputs = arrayOfNulls<Any>(1)
            val localRegistry: t3_2 = SaveableLocals.LocalRegistry
            val parentRegistry = restartComposer.Q(localRegistry) as ImageRequest2
            inputs[0] = parentRegistry
            val stateHolder = StateHolders.rememberStateHolder(restartComposer)
            // Saving goes through w1_2Library(0), which yields null for an empty map. Restoring goes
            // through x1_2 with the same registry and holder.
            val save = w1_2Library(0)
            val restore = x1_2(parentRegistry, 0, stateHolder)
            val saver = androidx.compose.runtime.r1_2(save, restore)
            // Either D result being true forces a new g_2(parentRegistry, 1, stateHolder);
            // otherwise the cached init from B() is reused unless it is the Composer.a_2.a value.
            val invalid = restartComposer.D(parentRegistry) or restartComposer.D(stateHolder)
            var init = restartComposer.B()
            if (invalid || init === androidx.compose.runtime.Composer.a_2.a) {
                init = androidx.activity.compose.g_2(parentRegistry, 1, stateHolder)
                restartComposer.t(init)
            }
            @Suppress("UNCHECKED_CAST")
            val holder = Saveables.rememberSaveable(inputs, saver, init as () -> Any?, restartComposer, 0) as z1_2
            // The provided holder and the wrapped a2_2 body are passed together with flags 56.
            z_2.a(
                localRegistry.a(holder),
                androidx.compose.runtime.internal.k_2.c(-412824043, a2_2(impl, 0, holder), restartComposer),
                restartComposer,
                56,
            )
        } else {
            restartComposer.H()
        }
        // a0() can return null, and then no restart body is set; otherwise b2_2 gets the original
        // changed flags.
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = b2_2(changed, 0, impl)
        }
    }

    @JvmStatic
    fun b(
        start: Int,
        end: Int,
        list: ArrayList<x0_2>,
        previous: List<x0_2>,
    ): List<x0_2> {
        // An empty list returns an empty list even when previous has items.
        if (list.isEmpty()) {
            return emptyList()
        }
        val result = previous.toMutableList()
        val size = list.size
        for (position in 0 until size) {
            val item = list[position]
            val index = item.getIndex()
            // The range is inclusive at both ends: with start 3, end 5 and indices 2, 3, 5, 6,
            // only 3 and 5 are appended. Items already in previous are not checked for duplicates.
            if (start <= index && index <= end) {
                result.add(item)
            }
        }
        // sortWith is stable, so items with equal indices keep previous-first order.
        result.sortWith(a)
        return result
    }
}
