/*
 * Produces the search terms for a chat message: the list that WordSplitter.toWords returns for its
 * segments, with message.term added at the end.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.ChatMessage
import text.WordSplitter

internal class ChatMessageTerms : (ChatMessage) -> List<String> {
    override fun invoke(message: ChatMessage): List<String> {
        return WordSplitter.toWords(message.segments) + message.term
    }
}
