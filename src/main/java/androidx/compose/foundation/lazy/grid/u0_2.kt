/*
 * Given a line index, schedules a prefetch for each item of that line in the grid state and
 * returns the prefetch handles in item order. It reads the last measure result, takes that line's
 * item indices and constraints from it, and passes each one to the state's prefetch object
 * together with a t0_2 completion callback. All callbacks for one line share a counter that starts
 * at 1.
 */
package androidx.compose.foundation.lazy.grid

import kotlin.jvm.internal.Ref

class u0_2(@JvmField val a: LazyGridState) {

    // Schedules prefetching of every item in the given line and returns the prefetch handles
    fun a(lineIndex: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val state = this.a
        val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
        val readObserver = if (snapshot != null) {
            snapshot.e()
        } else {
            null
        }
        // The snapshot made current by b is switched back in finally, so the earlier snapshot and
        // read observer return even when measurement lookup throws.
        val previous = androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot)
        try {
            // The flag b picks the cached result in c over the state value in e.
            val measureResult = if (state.b) state.c else state.e.value as f0_2
            // Without a measure result, nothing is scheduled and the returned list is empty.
            if (measureResult != null) {
                val counter = Ref.IntRef()
                counter.element = 1
                val lines = measureResult.k.invoke(lineIndex)
                val size = lines.size
                for (index in 0 until size) {
                    val pair = lines[index]
                    val prefetchState = state.o
                    val itemIndex = pair.first.toInt()
                    val constraints = pair.second.value
                    // The false argument and the shared counter are the same for every item; only
                    // the index and constraints change per pair.
                    list.add(prefetchState.a(itemIndex, constraints, false, t0_2(null, counter, lines, lineIndex, measureResult)))
                }
            }
        } finally {
            androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot, previous, readObserver)
        }
        return list
    }
}
