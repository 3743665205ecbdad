package com.fenlavel.datastore

import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagsChangesData(private val featureFlagsChanges: FeatureFlagsChanges) :
    suspend (FlowCollector<Unit>) -> Unit {

    /**
     * Each new collector registers again and receives exactly one Unit from here.
     */
    override suspend fun invoke(p1: FlowCollector<Unit>) {
        // Register with the SDK, then emit once so the flags are loaded immediately
        featureFlagsChanges.sdk.value.register(featureFlagsChanges)
        p1.emit(Unit)
    }
}
