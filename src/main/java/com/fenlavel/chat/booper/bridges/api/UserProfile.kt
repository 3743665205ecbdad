package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys displayname, avatar_url and m.tz fill displayName, avatarUrl and timezone; a
 * missing key leaves its field null.
 */
@Serializable
data class UserProfile(
    @SerialName("displayname") val displayName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("m.tz") val timezone: String? = null,
)
