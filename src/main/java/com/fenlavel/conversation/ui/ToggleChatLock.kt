package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.ObscureMessagesChange
import com.fenlavel.datastore.ChatPrivacySettings

class ToggleChatLock(private val owner: ConversationViewModel) {
    suspend fun run() {
        // Prefer the local settings room, then a non-blank outgoing room, then the first selected room.
        val roomId: String = owner.c1Flow.chatMeta.value.localRoomSettingsRoomId
            ?: owner.c1Flow.chatMeta.value.outgoingRoomId.takeIf { it.isNotBlank() }
            ?: owner.selectedIds.firstOrNull()
            ?: return
        owner.dataStore.updateChatPrivacySettings(roomId, this::flipChatLock)
        // This runs after the settings update returns, so listeners see the flipped lock.
        owner.changeTracker.notify(setOf(ObscureMessagesChange))
    }

    /**
     * Only lock is inverted. Obscure carries over unchanged.
     */
    private fun flipChatLock(privacy: ChatPrivacySettings): ChatPrivacySettings = ChatPrivacySettings(obscure = privacy.obscure, lock = !privacy.lock)
}
