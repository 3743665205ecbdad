package app.bridge.protocols

import kotlinx.collections.immutable.persistentSetOf

/**
 * Delegates Set, so contains() uses data-class equality, parameters included.
 */
data class FeatureSet(
    val features: kotlinx.collections.immutable.PersistentSet<BridgeFeature>
) : Set<BridgeFeature> by features {
    // Builds an insertion-ordered persistent set from the given features.
    constructor(vararg features: BridgeFeature) : this(persistentSetOf<BridgeFeature>().addAll(features.asList()))
}
