/*
 * Flips the lock flag in one room's chat privacy settings, then notifies the registered change
 * delegates of an ObscureMessagesChange. The room comes from the view model's current chatInfo. If
 * no room can be chosen, nothing is written and no one is notified. toggleChatLockBlock wraps a
 * single run as a coroutine body.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.ObscureMessagesChange
import com.fenlavel.datastore.ChatPrivacySettings

class ToggleChatLock(private val owner: ConversationViewModel) {
    suspend fun run() {
        // Prefer the local settings room, then a non-blank outgoing room, then the first selected room.
        val roomId: String = owner.chatInfo.value.localRoomSettingsRoomId
            ?: owner.chatInfo.value.outgoingRoomId.takeIf { it.isNotBlank() }
            ?: owner.chatInfo.value.roomIds.firstOrNull()
            ?: return
        // ChatLockLambda is cast to the updater function type that updateChatPrivacySettings
        // takes.
        @Suppress("UNCHECKED_CAST")
        owner.dataStore.updateChatPrivacySettings(roomId, ChatLockLambda() as (ChatPrivacySettings) -> ChatPrivacySettings)
        // This notification is sent only after the update call has returned.
        ChangeDelegateRegistry.notifyAll(setOf(ObscureMessagesChange))
    }

    companion object {
        /**
         * Copies obscure unchanged and inverts lock, so lock = true becomes false and lock = false
         * becomes true.
         */
        @JvmStatic
        fun flipChatLock(privacy: ChatPrivacySettings): ChatPrivacySettings = ChatPrivacySettings(obscure = privacy.obscure, lock = !privacy.lock)
    }
}

/** The coroutine that ConversationViewModel::toggleChatLock launches. */
internal fun toggleChatLockBlock(viewModel: ConversationViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { ToggleChatLock(viewModel).run() }
