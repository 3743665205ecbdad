package app.bridge.protocols

import kotlinx.collections.immutable.ImmutableList
import kp.toImmutableList

fun BridgeSpec.protocolIds(): ImmutableList<String> {
    // Identity check against the singleton; every other spec lists only its own protocol ids.
    if (this == DefaultBridge) {
        // The default bridge also lists an empty protocol id
        return (listOf("") +
                DefaultBridge.getFeatures().keys.map { it.id })
            .toImmutableList()
    }
    return getFeatures().keys.map { it.id }.toImmutableList()
}
