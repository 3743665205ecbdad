/*
 * Turns a flow of Unit signals into a flow of feature flag changes by collecting the source
 * through a reloading collector.
 */
package com.fenlavel.datastore

import com.fenlavel.core.changes.Changes.Change
import com.fenlavel.database.persistent.matrix.featureflags.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagsChangesTransform(
    private val source: Flow<Unit>,
    private val featureFlagsChanges: FeatureFlagsChanges
) : suspend (FlowCollector<Change<FeatureFlag>>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Change<FeatureFlag>>) {
        // The source is collected only when this block runs, once per downstream collection.
        source.collect(FeatureFlagsChangesTransformCollector(p1, featureFlagsChanges))
    }
}
