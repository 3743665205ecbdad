/*
 * Opens the chat for a room, scrolled to a given message. The chat id is read on the IO
 * dispatcher. When no id is found, a message is logged and no navigation happens.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.core.nav.Route

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenChatAtMessage(
    private val roomId: String,
    private val originalId: String,
    private val navigate: (Route) -> Unit,
    private val impl: SearchViewModelImpl,
) {
    suspend operator fun invoke() {
        val chatId = withContext(Dispatchers.IO) { ChatIdLookup(impl, roomId).invoke() }

        if (chatId == null) {
            Sc.a_2.a.m("SearchViewModel")
            Sc.a_2.a.c("Cannot open room $roomId at $originalId, no chatId found")
            return
        }
        // The numeric chat id is passed to the route as a string.
        navigate(Route.ChatRoute(chatId = chatId.toString(), messageId = originalId))
    }
}
