/*
 * Resolves a dependency from Koin through the view model when invoked: kind 0 yields
 * MatrixRecentEmojiProvider, and every other kind yields MessageRepository.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.emoji.MatrixRecentEmojiProvider
import com.fenlavel.messages.MessageRepository
import org.koin.core.component.get

class KoinResolver(
    private val model: ConversationViewModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> this.model.get<MatrixRecentEmojiProvider>()
            else -> this.model.get<MessageRepository>()
        }
    }
}
