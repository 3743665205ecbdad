package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user of a local bridge's network as its provisioning API describes one: the network's id of the
 * user, its Matrix id (the ghost), name, avatar and other identifiers.
 */
@Serializable
data class LocalContact(
    @SerialName("id") val identifier: String,
    @SerialName("mxid") val matrixId: String? = null,
    @SerialName("name") val displayName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val identifiers: List<String> = emptyList(),
)

/** The contacts of one account of a local bridge. */
@Serializable
data class LocalContactListResponse(
    val contacts: List<LocalContact>? = null,
)

/** The users a search on a local bridge's network found. */
@Serializable
data class SearchUsersResponse(
    val results: List<LocalContact>? = null,
)

/** A resolved identifier of a local bridge's network; [dmRoomMxid] is set when a chat with it exists. */
@Serializable
data class LocalBridgeResolveIdentifierResponse(
    val id: String? = null,
    val name: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val identifiers: List<String>? = null,
    val mxid: String? = null,
    @SerialName("dm_room_mxid") val dmRoomMxid: String? = null,
)

/** What a new group chat is made of: its type, the participants' identifiers and its name. */
@Serializable
data class GroupCreateParams(
    val type: String? = null,
    val participants: List<String>? = null,
    val name: RoomName? = null,
)

/** A group chat the bridge created: its room. */
@Serializable
data class CreatedGroup(
    @SerialName("mxid") val roomId: String,
    val id: String? = null,
)
