/*
 * Derives a chat's mute reasons and decides its chat-list visibility from a rule.
 */
package com.fenlavel.inbox

import app.chatpreview.MuteReason
import app.chatpreview.MuteReason.NetworkAccount
import app.chatpreview.MuteReason.RoomMute
import app.chatpreview.MuteReason.SpaceLabel
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import app.velsavio.SpaceLabelEntity

/**
 * Returns null instead of an empty list, so a chat with no mute reasons yields null.
 */
internal fun buildListItems(
    isRoomMuted: Boolean,
    velsaVio: List<SpaceLabelEntity>,
    networkAccount: NetworkAccount?,
): List<MuteReason>? = buildList {
    // Space labels count only when every one is muted; with two labels and one of them unmuted,
    // nothing is added.
    if (velsaVio.isNotEmpty() && velsaVio.all { it.isMuted }) {
        addAll(velsaVio.map { SpaceLabel(it.roomId) })
    }
    // Only show networkAccount mute when there are no space labels
    if (velsaVio.isEmpty() && networkAccount != null) {
        add(networkAccount)
    }
    if (isRoomMuted) {
        add(RoomMute)
    }
}.ifEmpty { null }

internal fun ChatListVisibilityRule?.isVisible(showMutedInSpaceChats: Boolean): Boolean =
    when (this) {
        null,
        ChatListVisibilityRule.ALL -> true
        // DM_ONLY defers to the caller's flag, while a null rule behaves like ALL.
        ChatListVisibilityRule.DM_ONLY -> showMutedInSpaceChats
        ChatListVisibilityRule.NONE -> false
    }
