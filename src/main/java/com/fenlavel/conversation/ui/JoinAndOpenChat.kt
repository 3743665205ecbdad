/*
 * Joins the chat's outgoing room via the view model's SDK, then calls isChatOpen on the navigation
 * state with the chat's id.
 */
package com.fenlavel.conversation.ui

import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState

suspend fun joinAndOpenChat(
    model: ConversationViewModel,
    chatMetaInfo: ChatMetaInfo,
    beeperNavigation: BeeperNavigationState
) {
    model.beeperSdk.joinRoom(chatMetaInfo.outgoingRoomId)
    beeperNavigation.isChatOpen(chatMetaInfo.chatId)
}
