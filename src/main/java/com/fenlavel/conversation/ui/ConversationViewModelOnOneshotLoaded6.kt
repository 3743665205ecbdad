package com.fenlavel.conversation.ui

/**
 * Run the view model's room state sync.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded6() = syncRoomState()
