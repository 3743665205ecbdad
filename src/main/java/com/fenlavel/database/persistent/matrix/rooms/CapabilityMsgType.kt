/*
 * Lists the media message kinds a capability can name, each serialized by its @SerialName string
 * rather than its Kotlin name.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Matrix message types
 */
@Serializable
enum class CapabilityMsgType {
    @SerialName("m.image")
    Image,

    @SerialName("m.file")
    File,

    @SerialName("m.audio")
    Audio,

    @SerialName("m.video")
    Video,

    /**
     * Voice and GIF use namespaced identifiers, so decoding needs these exact strings.
     */
    @SerialName("org.matrix.msc3245.voice")
    Voice,

    @SerialName("fi.mau.gif")
    GIF,

    @SerialName("m.sticker")
    Sticker
}
