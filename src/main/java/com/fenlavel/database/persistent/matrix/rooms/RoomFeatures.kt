package com.fenlavel.database.persistent.matrix.rooms

/**
 * What a room's network supports, as read from room_feature_row and its formatting, file and
 * allowed-reaction child tables.
 */
data class RoomFeatures(
    val roomId: String,
    val formattedText: Map<FormattingFeature, CapabilitySupportLevel>?,
    val files: Map<CapabilityMsgType?, FileFeatures>?,
    val state: Map<String, StateFeatures>?,
    val memberActions: Map<MemberAction, CapabilitySupportLevel>?,
    val maxTextLength: Int?,
    val locationMessage: CapabilitySupportLevel?,
    val poll: CapabilitySupportLevel?,
    val thread: CapabilitySupportLevel?,
    val reply: CapabilitySupportLevel?,
    val edit: CapabilitySupportLevel?,
    val editMaxCount: Int?,
    val editMaxAge: Int?,
    val delete: CapabilitySupportLevel?,
    val deleteMaxAge: Int?,
    val deleteForMe: Boolean?,
    val reaction: CapabilitySupportLevel?,
    val reactionCount: Int?,
    val allowedReactions: List<String>,
    val customEmojiReactions: Boolean?,
    val deleteChat: Boolean?,
    val deleteChatForEveryone: Boolean?,
    val markAsUnread: Boolean?,
    val archive: Boolean?,
    val noReadReceipts: Boolean?,
    val messageRequestCapabilities: MessageRequestCapabilities,
    val disappearingTimer: RoomMessageExpiryFeatures?,
) {
    /** The room's disappearing-message settings, under the name the send path reads. */
    val expiryFeatures: RoomMessageExpiryFeatures? get() = disappearingTimer
}
