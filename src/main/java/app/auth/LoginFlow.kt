package app.auth

import kotlinx.serialization.Serializable

/** An available login flow. */
@Serializable
data class LoginFlow(val name: String, val description: String, val id: String)
