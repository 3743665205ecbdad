/*
 * Serializable name with an optional avatar URL that decodes to null when absent.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.Serializable

@Serializable
data class Hero(
    val name: String,
    val avatarUrl: String? = null,
) {
    companion object
}
