/*
 * Encodes RoomDataType as a bare integer and decodes it by matching that integer against each
 * entry's type.
 */
package com.fenlavel.chat.booper.sdk.ipc

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RoomDataTypeSerializer : KSerializer<RoomDataType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RoomDataType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: RoomDataType) {
        encoder.encodeInt(value.type)
    }

    override fun deserialize(decoder: Decoder): RoomDataType {
        val value = decoder.decodeInt()
        // An integer that matches no entry, such as 3, makes first throw NoSuchElementException
        // rather than return a default.
        return RoomDataType.entries.first { it.type == value }
    }
}
