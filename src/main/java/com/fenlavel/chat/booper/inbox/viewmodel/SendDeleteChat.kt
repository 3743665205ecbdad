/*
 * Sends a delete-chat IPC event for one room through the SDK, with optional flags in its JSON
 * content. A room token for that event type is fetched before sending, and any failure is logged
 * and swallowed, so callers get no error.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.firstOrDefaultGlobal
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

private suspend fun InboxViewModel.sendDeleteChat(deleteForEveryone: Boolean?, fromMessageRequest: Boolean, roomId: String) {
    try {
        val content = buildMap<String, JsonElement> {
            // A null deleteForEveryone leaves the key out rather than sending false.
            deleteForEveryone?.let {
                put("delete_for_everyone", JsonPrimitive(it))
            }

            val messageRequestsFolderAvailable = firstOrDefaultGlobal(MessageRequestsFolderAvailable, dataStore, PreferenceScope.Global)
            // Added only when the chat came from a message request and the global preference says
            // that folder is available.
            if (fromMessageRequest && messageRequestsFolderAvailable) {
                put("from_message_request", JsonPrimitive(true))
            }
        }
        val ipcEvent = IPCEvent(eventType = "com.fenlavel.delete_chat", roomId = roomId, content = JsonObject(content))
        val csrf = beeperSdk.fetchRoomToken(roomId, "com.fenlavel.delete_chat")
        beeperSdk.sendEvent(ipcEvent, csrf)
    } catch (e: Throwable) {
        Timber.tag("InboxViewModel").e(e, "Failed to send com.fenlavel.delete_chat for $roomId")
    }
}
