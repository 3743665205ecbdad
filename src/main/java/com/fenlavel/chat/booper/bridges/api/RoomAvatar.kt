/*
 * JSON body holding one required url string for a room avatar.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.Serializable

@Serializable
data class RoomAvatar(
    val url: String
)
