/*
 * Holds optional contact details for a profile as a kotlinx-serializable value, all fields
 * defaulting to null.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val phone: String? = null,
    val email: String? = null,
    val username: String? = null,
    val name: String? = null,
    val avatar: String? = null,
)
