/*
 * Decodes a JSON reply with kotlinx.serialization; every field defaults to null, so absent keys
 * decode without failing.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResolveIdentifierResponse(
    @SerialName("room_id") val roomId: String? = null,
    @SerialName("other_user") val otherUser: OtherUser? = null,
    @SerialName("just_created") val justCreated: Boolean? = null,
) {
    /**
     * Nested user object, where the displayname and avatar_url keys map to camelCase properties.
     */
    @Serializable
    data class OtherUser(
        val mxid: String? = null,
        val jid: String? = null,
        @SerialName("displayname") val displayName: String? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
    )
}
