/*
 * For each upstream value, forwards the repository's freshly loaded flag wrapped in a Change and
 * ignores the value itself.
 */
package com.fenlavel.datastore

import com.fenlavel.core.changes.Changes.Change
import com.fenlavel.database.persistent.matrix.featureflags.FeatureFlag
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagsChangesTransformCollector<T>(
    private val collector: FlowCollector<Change<FeatureFlag>>,
    private val featureFlagsChanges: FeatureFlagsChanges
) : FlowCollector<T> {
    // Reloads the feature flags on every upstream signal
    override suspend fun emit(value: T) {
        // The upstream emitter waits until this load and the downstream emit finish.
        val flag = featureFlagsChanges.repository.value.load()
        collector.emit(Change(flag))
    }
}
