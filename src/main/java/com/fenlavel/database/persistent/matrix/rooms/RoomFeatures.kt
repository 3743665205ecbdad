package com.fenlavel.database.persistent.matrix.rooms

/**
 * What a room's network supports, as read from room_feature_row and its formatting, file and
 * allowed-reaction child tables. What a room leaves unset is absent (the defaults: none).
 */
data class RoomFeatures(
    val roomId: String = "",
    val formattedText: Map<FormattingFeature, CapabilitySupportLevel>? = null,
    val files: Map<CapabilityMsgType?, FileFeatures>? = null,
    val state: Map<String, StateFeatures>? = null,
    val memberActions: Map<MemberAction, CapabilitySupportLevel>? = null,
    val maxTextLength: Int? = null,
    val locationMessage: CapabilitySupportLevel? = null,
    val poll: CapabilitySupportLevel? = null,
    val thread: CapabilitySupportLevel? = null,
    val reply: CapabilitySupportLevel? = null,
    val edit: CapabilitySupportLevel? = null,
    val editMaxCount: Int? = null,
    val editMaxAge: Int? = null,
    val delete: CapabilitySupportLevel? = null,
    val deleteMaxAge: Int? = null,
    val deleteForMe: Boolean? = null,
    val reaction: CapabilitySupportLevel? = null,
    val reactionCount: Int? = null,
    val allowedReactions: List<String> = emptyList(),
    val customEmojiReactions: Boolean? = null,
    val deleteChat: Boolean? = null,
    val deleteChatForEveryone: Boolean? = null,
    val markAsUnread: Boolean? = null,
    val archive: Boolean? = null,
    val noReadReceipts: Boolean? = null,
    val messageRequestCapabilities: MessageRequestCapabilities = MessageRequestCapabilities(),
    val disappearingTimer: RoomMessageExpiryFeatures? = null,
) {
    /** The room's disappearing-message settings, under the name the send path reads. */
    val expiryFeatures: RoomMessageExpiryFeatures? get() = disappearingTimer
}
