/*
 * IPC message with an integer id, serialized under "refresh-rooms".
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("refresh-rooms")
data class RefreshRooms(
    val id: Int,
) : IPCMessage()
