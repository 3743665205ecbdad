/*
 * Holds which chat, and optionally which message, is selected, along with the screen shown for it,
 * and lets Compose saveable state store that selection as a map and rebuild it later.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

data class ConversationSelection(
    val chatId: String,
    val messageId: String?,
    val selectTimestamp: Long,
    val screen: ConversationSelectionScreen = ConversationSelectionScreen.TIMELINE,
    val fromBackNavigation: Boolean = false,
) {
    companion object {
        /**
         * A null selection is saved with a null chatId, which restore turns back into null;
         * fromBackNavigation is not written, so a restored selection always has it false, and a
         * missing timestamp becomes 0.
         */
        val Saver: Saver<ConversationSelection?, Any> = mapSaver(
            save = {
                mapOf(
                    "chatId" to it?.chatId,
                    "messageId" to it?.messageId,
                    "selectTimestamp" to it?.selectTimestamp,
                    "screen" to it?.screen,
                )
            },
            restore = {
                val chatId = it["chatId"] as? String ?: return@mapSaver null
                ConversationSelection(
                    chatId,
                    it["messageId"] as? String,
                    it["selectTimestamp"] as? Long ?: 0,
                    it["screen"] as? ConversationSelectionScreen ?: ConversationSelectionScreen.TIMELINE,
                )
            },
        )
    }
}
