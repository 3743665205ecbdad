/*
 * Records a first and last visible index into two separate IntIndexLists whose capacities come
 * from the constructor, and also feeds each first index into a PrefetchHistory sized to
 * primaryCapacity.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.PrefetchHistory
import androidx.compose.runtime.IntIndexList
import preconditions.ErrorReporter

internal class LazyIndexTracker(
    primaryCapacity: Int,
    secondaryCapacity: Int
) {
    val primaryIndices = IntIndexList(primaryCapacity)
    val secondaryIndices = IntIndexList(secondaryCapacity)

    val prefetchState =
        PrefetchHistory(
            numberOfRecordedSignals = primaryCapacity,
            maxTimeBetweenSignals = 30,
            recordFrequencyMillis = 100
        )

    var hasPending = false
    var pendingKey: Any? = null
    fun recordIndices(first: Int, last: Int) {
        // A negative first index is reported; the last index is not checked.
        ErrorReporter.ensure(first >= 0f) { "Index should be non-negative ($first)" }

        primaryIndices.add(first)
        prefetchState.recordIndex(first)
        secondaryIndices.add(last)
    }

}
