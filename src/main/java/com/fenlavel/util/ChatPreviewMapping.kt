package com.fenlavel.util

import app.chatpreview.ChatPreviewEntity
import app.inbox.InboxPreview
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.extensions.BridgeNetworks

/**
 * A chat preview row as the inbox lists it: the chat's number as id, its room as chatId and roomId,
 * its network from the row's protocol, the avatar from the room avatar and heroes, unread as not
 * read, muted as effectively muted, and the current reminder.
 */
fun ChatPreviewEntity.toChatPreview(): InboxPreview = InboxPreview(
    id = chatId,
    chatId = roomId,
    roomId = roomId,
    bridgeType = bridgeName,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    network = network?.id,
    networkName = network?.displayName,
    accountId = accountId,
    bridgeBot = bridgebot,
    bridgeStateSender = bridgeStateSender,
    title = title,
    subtitle = subTitle,
    avatar = resolveAvatar(avatarUrl, heroes),
    avatarUrl = avatarUrl,
    isDirect = oneToOne,
    isGroup = !oneToOne,
    isEncrypted = isEncrypted,
    isInvite = isInvite,
    timestamp = timestamp,
    lastMessage = messagePreview,
    previewText = messagePreview,
    senderId = senderEntityId,
    senderName = senderName,
    isUnread = !isRead,
    unreadCount = unreadCount,
    unreadSpan = unreadStartingPoint,
    isMarkedUnread = isMarkedUnread,
    hasMention = isMentioned,
    isMuted = isEffectivelyMuted,
    muteReasons = muteReasons,
    isPinned = isPinned,
    isArchived = isArchived,
    isLowPriority = isLowPriority,
    isFavorite = isFavorite,
    isReadOnly = isReadOnly == true,
    hasDraft = hasDraft,
    hasScheduledMessages = hasPendingScheduledSend,
    reminder = currentReminder,
)
