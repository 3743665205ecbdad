/*
 * Serializable pair of required network and url strings; decoding fails if either is missing.
 */
package app.ipc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenlavel.chat.booper.sdk.ipc.BridgedStickerPack")
data class BridgedStickerPack(
    val network: String,
    val url: String,
)
