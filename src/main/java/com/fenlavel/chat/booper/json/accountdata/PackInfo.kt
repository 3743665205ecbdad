package com.fenlavel.chat.booper.json.accountdata

import app.ipc.model.BridgedStickerPack
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is optional and defaults to null, so a pack of only some of them decodes.
 */
@Serializable
data class PackInfo(
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val usage: List<String>? = null,
    val attribution: String? = null,
    @SerialName("fi.mau.bridged_pack") val bridgedPack: BridgedStickerPack? = null,
)
