/*
 * Serializable holder of a type string plus optional data defaulting to null.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class DisplayAndWait(
    val type: String,
    val data: String? = null,
)
