package app.bridge.protocols

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet

/**
 * Delegates Set, so contains() uses data-class equality, parameters included.
 */
data class FeatureSet(
    val features: kp.g_2<BridgeFeature>
) : Set<BridgeFeature> by features {
    // Builds an insertion-ordered persistent set from the given features.
    constructor(vararg features: BridgeFeature) : this(PersistentOrderedSet.g.addAll(features.asList()))
}
