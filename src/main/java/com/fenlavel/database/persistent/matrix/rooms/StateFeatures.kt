/*
 * Serializable holder of a single CapabilitySupportLevel value named level.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.Serializable

@Serializable
data class StateFeatures(
    val level: CapabilitySupportLevel,
)
