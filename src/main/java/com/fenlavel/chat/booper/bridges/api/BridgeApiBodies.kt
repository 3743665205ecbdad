package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The provisioning API's answer to create_dm: the DM room and the other user's ghost. */
@Serializable
data class CreateDmResponse(
    @SerialName("dm_room_mxid") val roomId: String? = null,
    val mxid: String? = null,
    val name: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
)

/** The body of create_group: its name, the participants' ids, bridge options and avatar. */
@Serializable
data class CreateGroupRequest(
    val name: String,
    val users: List<String>,
    val options: Map<String, Boolean>,
    @SerialName("avatar_uri") val avatarURI: String? = null,
)

/** The provisioning API's answer to create_group: the new room. */
@Serializable
data class CreateGroupResponse(
    @SerialName("room_id") val roomId: String,
)

/** The Signal bridge's contact list. */
@Serializable
data class SignalContactListResponse(
    val contacts: List<SignalContact> = emptyList(),
) {
    @Serializable
    data class SignalContact(
        val id: String,
        val name: String? = null,
        val identifiers: List<String>? = null,
    )
}

/** One WhatsApp contact, keyed by its JID in the contact list. */
@Serializable
data class WhatsAppContactListEntry(
    val found: Boolean? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("full_name") val fullName: String? = null,
)
