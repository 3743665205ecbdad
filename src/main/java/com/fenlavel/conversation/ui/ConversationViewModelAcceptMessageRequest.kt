/*
 * Sends an accept-message-request event for a room through the SDK, only when the message-requests
 * folder setting is on. A token is generated for the room and event type before the send. Failures
 * other than cancellation are logged, then shown to the user on the main thread.
 */
package com.fenlavel.conversation.ui

import kotlinx.serialization.json.JsonObject
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.firstOrDefault
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qs.a_2

suspend fun ConversationViewModel.acceptMessageRequest(roomId: String) {
    // With the setting off, nothing is sent and no failure is shown.
    if (!MessageRequestsFolderAvailable.firstOrDefault(dataStore, PreferenceScope.Global)) return
    try {
        // The token, made for this room and event type, is sent along with the event.
        val id = beeperSdk.generateToken(roomId, "com.fenlavel.accept_message_request")
        beeperSdk.sendEvent(
            IPCEvent(
                type = "com.fenlavel.accept_message_request",
                roomId = roomId,
                content = JsonObject(emptyMap())
            ),
            id
        )
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the coroutine stop instead of reporting it as a failed
        // accept.
        if (e is CancellationException) throw e
        a_2.m("ConversationVM")
        a_2.e(e, "Failed to accept message request for $roomId")
        withContext(Dispatchers.Main) {
            showAcceptMessageRequestFailure()
        }
    }
}
