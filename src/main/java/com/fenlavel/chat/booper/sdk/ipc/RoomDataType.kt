/*
 * Room data kinds, serialized as their integer type code rather than by name.
 */
package com.fenlavel.chat.booper.sdk.ipc

import kotlinx.serialization.Serializable

@Serializable(with = RoomDataTypeSerializer::class)
enum class RoomDataType(val type: Int) {
    JOIN(0),
    INVITE(1),
    DELETE(2)
}
