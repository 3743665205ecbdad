/*
 * Serializable value holding a network's name and its display name.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
data class Network(
    val name: String,
    val displayName: String
)
