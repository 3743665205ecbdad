/*
 * Decodes one required wa_communities_as_spaces flag; a missing key makes decoding fail.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WaCommunitiesAsSpacesContent(
    @SerialName("wa_communities_as_spaces")
    val waCommunitiesAsSpaces: Boolean,
)
