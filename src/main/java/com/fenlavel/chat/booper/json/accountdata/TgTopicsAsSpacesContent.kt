/*
 * Decodes one required tg_topics_as_spaces flag; a missing key makes decoding fail.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TgTopicsAsSpacesContent(
    @SerialName("tg_topics_as_spaces")
    val tgTopicsAsSpaces: Boolean,
)
