package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bridge's provisioning capabilities, as its provisioning API's capabilities endpoint (and the
 * SDK's getProvisioningCapabilities) answers them in JSON. Absent fields read as not offered.
 */
@Serializable
data class ProvisioningCapabilities(
    @SerialName("resolve_identifier") val resolveIdentifier: ResolveIdentifierCapabilities = ResolveIdentifierCapabilities(),
    // The group types the bridge can create, by type name; null or empty when it can't.
    @SerialName("group_creation") val groupCreation: Map<String, GroupTypeCapabilities>? = null,
    @SerialName("image_pack_import") val imagePackImport: Boolean = false,
)

/** Which identifiers the bridge can resolve, and how. */
@Serializable
data class ResolveIdentifierCapabilities(
    @SerialName("create_dm") val createDm: Boolean = false,
    @SerialName("lookup_phone") val lookupPhone: Boolean = false,
    @SerialName("lookup_email") val lookupEmail: Boolean = false,
    @SerialName("any_phone") val anyPhone: Boolean = false,
    @SerialName("contact_list") val contactList: Boolean = false,
    val search: Boolean = false,
)

/** One group type's capabilities; the app reads which types there are and their name's rules. */
@Serializable
data class GroupTypeCapabilities(
    val name: GroupFieldCapability? = null,
)

/** Whether a group's field (its name) may or must be given, and its length limits. */
@Serializable
data class GroupFieldCapability(
    val allowed: Boolean = false,
    val required: Boolean? = null,
    @SerialName("min_length") val minLength: Int? = null,
    @SerialName("max_length") val maxLength: Int? = null,
)
