package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A global set of per-room image packs that should be enabled for this account.
 */
@Serializable
public data class ImagePackRoomsAccountData(
    val rooms: Map<String, Map<String, JsonObject>> = emptyMap(),
)
