/*
 * Points a chat's metadata at a chosen outgoing room and leaves every other field as it was.
 * Callers get the same object back when nothing would change.
 */
package com.fenlavel.conversation.ui

import app.chats.ChatMetaInfo

// Returns chatInfo unchanged when it already targets outgoingRoomId,
// otherwise a copy with outgoingRoomId replaced.
internal suspend fun mergeOutgoingRoom(
    chatInfo: ChatMetaInfo,
    outgoingRoomId: String,
): ChatMetaInfo {
    // The check compares string contents with ==, so an equal ID held in a different String
    // instance still counts as a match. In that case the original object is returned and no copy
    // is made.
    if (chatInfo.outgoingRoomId == outgoingRoomId) return chatInfo
    // Every argument except outgoingRoomId passes on chatInfo's current value. The result
    // therefore differs from chatInfo in outgoingRoomId alone, while chatId, roomIds, title and
    // the other fields all stay as they were.
    return chatInfo.copy(
        chatId = chatInfo.chatId,
        roomIds = chatInfo.roomIds,
        outgoingRoomId = outgoingRoomId,
        bridgeName = chatInfo.bridgeName,
        supportsMentions = chatInfo.supportsMentions,
        supportsSelfMention = chatInfo.supportsSelfMention,
        canTranscribeAudio = chatInfo.canTranscribeAudio,
        showEmojiPicker = chatInfo.showEmojiPicker,
        sendMessageWithEnter = chatInfo.sendMessageWithEnter,
        title = chatInfo.title,
        isGroupChat = chatInfo.isGroupChat,
        avatar = chatInfo.avatar,
        isMuted = chatInfo.isMuted,
        bypassDnd = chatInfo.bypassDnd,
        obscureMessagesEnabled = chatInfo.obscureMessagesEnabled,
        isLocked = chatInfo.isLocked,
        localRoomSettingsRoomId = chatInfo.localRoomSettingsRoomId,
        socialPostCollapseEnabled = chatInfo.socialPostCollapseEnabled,
        isLowPriority = chatInfo.isLowPriority,
        showArchiveButton = chatInfo.showArchiveButton,
        shareOwnContactDone = chatInfo.shareOwnContactDone,
        protocol = chatInfo.protocol,
        callTarget = chatInfo.callTarget,
        senderProfiles = chatInfo.senderProfiles,
        otherAccountsForSameChat = chatInfo.otherAccountsForSameChat,
        hasMultipleProfiles = chatInfo.hasMultipleProfiles,
        bridgeErrorStates = chatInfo.bridgeErrorStates,
        bridgeErrorsBlockComposer = chatInfo.bridgeErrorsBlockComposer,
        isPreliminary = chatInfo.isPreliminary,
    )
}
