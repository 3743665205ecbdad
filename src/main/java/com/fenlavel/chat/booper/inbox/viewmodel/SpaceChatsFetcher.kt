/*
 * Gets the chats in the given spaces straight from the settings repository.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import B4.ChatEntity

private suspend fun HubViewModel.fetchSpaceChats(spaceIds: List<String>): List<ChatEntity> =
    settingsRepository.getChatsInSpaces(spaceIds)
