/*
 * Serializable image-pack metadata where every field is optional, defaulting to null or an empty
 * usage list.
 */
package app.ipc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake-case JSON keys map onto camelCase properties, and the bridged pack uses a dotted key.
 */
@Serializable
@SerialName("com.fenlavel.chat.booper.sdk.ipc.ImagePackMetadata")
data class ImagePackMetadata(
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    val usage: List<String> = listOf(),
    val attribution: String? = null,
    @SerialName("fi.mau.bridged_pack")
    val bridgedPack: BridgedStickerPack? = null,
)
