/*
 * Room membership kinds, each with an integer, serialized through RoomDataTypeSerializer.
 */
package com.fenlavel.chat.booper.matrix.ipc

import kotlinx.serialization.Serializable

@Serializable(with = RoomDataTypeSerializer::class)
enum class RoomDataType(val type: Int) {
    JOIN(0),
    INVITE(1),
    LEAVE(2),
    ;
}
