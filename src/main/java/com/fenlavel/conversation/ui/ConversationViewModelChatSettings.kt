package com.fenlavel.conversation.ui

import com.fenlavel.datastore.ChatPrivacySettings
import com.fenlavel.inbox.InboxActionRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

// The chat settings' switches that the view model's references launch: mute, obscured messages
// and collapsed social posts. Privacy and collapse settings are kept under the chat's settings
// room, as ConversationRepository reads them (and ToggleChatLock writes the lock).

/** The room the chat's local settings are kept under: the settings room, else the sending room, else the first room. */
private val ConversationViewModel.settingsRoomId: String?
    get() = chatInfo.value.localRoomSettingsRoomId
        ?: chatInfo.value.outgoingRoomId.takeIf { it.isNotBlank() }
        ?: chatInfo.value.roomIds.firstOrNull()

/** Queues the chat's mute or unmute, as the inbox does (chat ids are the previews' numeric ids). */
internal suspend fun ConversationViewModel.applyMuted(muted: Boolean) {
    val id = chatId.toIntOrNull() ?: return
    if (muted) get<InboxActionRepository>().queueMute(id) else get<InboxActionRepository>().queueUnmute(id)
}

/** Obscures (or shows again) the chat's messages; the lock carries over unchanged. */
internal suspend fun ConversationViewModel.setObscureMessagesEnabled(enabled: Boolean) {
    val roomId = settingsRoomId ?: return
    dataStore.updateChatPrivacySettings(roomId) { ChatPrivacySettings(obscure = enabled, lock = it.lock) }
}

internal suspend fun ConversationViewModel.setSocialPostCollapseEnabled(enabled: Boolean) {
    val roomId = settingsRoomId ?: return
    dataStore.setSocialPostCollapseEnabled(roomId, enabled)
}

/** The coroutine that ConversationViewModel::setMuted launches. */
internal fun setMutedBlock(muted: Boolean, viewModel: ConversationViewModel): suspend CoroutineScope.() -> Unit = { viewModel.applyMuted(muted) }

/** The coroutine that ConversationViewModel::setObscureMessagesEnabled launches. */
internal fun setObscureMessagesEnabledBlock(viewModel: ConversationViewModel, enabled: Boolean): suspend CoroutineScope.() -> Unit =
    { viewModel.setObscureMessagesEnabled(enabled) }

/** The coroutine that ConversationViewModel::setSocialPostCollapseEnabled launches. */
internal fun setSocialPostCollapseEnabledBlock(viewModel: ConversationViewModel, enabled: Boolean): suspend CoroutineScope.() -> Unit =
    { viewModel.setSocialPostCollapseEnabled(enabled) }
