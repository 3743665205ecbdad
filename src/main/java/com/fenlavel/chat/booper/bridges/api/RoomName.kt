/*
 * JSON body holding one required room name string.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.Serializable

@Serializable
data class RoomName(
    val name: String
)
