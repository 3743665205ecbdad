package com.fenlavel.chat.booper.json.accountdata

import app.ipc.model.BridgedStickerPack
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only bridgedPack has a default; other keys must be present, though they may be null.
 */
@Serializable
data class PackInfo(
    @SerialName("display_name") val displayName: String?,
    @SerialName("avatar_url") val avatarUrl: String?,
    val usage: List<String>?,
    val attribution: String?,
    @SerialName("fi.mau.bridged_pack") val bridgedPack: BridgedStickerPack? = null,
)
