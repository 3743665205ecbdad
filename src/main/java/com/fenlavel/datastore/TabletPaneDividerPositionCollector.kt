/*
 * Adapts a preferences stream into a stream of divider position pairs by forwarding each value to
 * a downstream collector.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class TabletPaneDividerPositionCollector<T>(
    private val downstream: FlowCollector<Pair<Float?, Float?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast fails with a ClassCastException for any value that is not a Preferences
        // instance.
        val preferences = value as Preferences
        // The pair is ordered portrait then landscape, and either side is null while that key is
        // unset.
        downstream.emit(
            Pair(
                preferences[BooperDataStore.tabletPanePortraitDividerPosition],
                preferences[BooperDataStore.tabletPaneLandscapeDividerPosition]
            )
        )
    }
}
