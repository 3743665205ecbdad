/*
 * Sends a delete-chat event for a room that came from a message request, with delete_for_everyone
 * set to false. Failures other than cancellation are logged and shown to the user as a long toast,
 * and the call returns a Result<Unit>.
 */
package com.fenlavel.conversation.model

import com.fenlavel.conversation.ui.ConversationViewModel

import android.widget.Toast
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ipc.IPCEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger2

internal suspend fun ConversationViewModel.deleteChatFromMessageRequest(roomId: String) = runCatching {
    val data = JsonObject(
        mapOf(
            "delete_for_everyone" to JsonPrimitive(false),
            "from_message_request" to JsonPrimitive(true),
        ),
    )
    // The token, made for this room and event type, is sent along with the event.
    beeperSdk.generateToken(roomId, "com.fenlavel.delete_chat").apply {
        beeperSdk.sendEvent(
            IPCEvent(
                type = "com.fenlavel.delete_chat",
                roomId = roomId,
                content = data,
            ),
            this,
        )
    }
    // Makes the success value Unit rather than what apply returns.
    Unit
}.onFailure {
    // Rethrows cancellation so a cancelled coroutine stops instead of being reported as a failed
    // delete.
    if (it is CancellationException) throw it
    Logger2.tag("ConversationVM")
    Logger2.e(it, "Failed to delete chat from message request for $roomId")
    // Toasts must be shown on the main thread.
    withContext(Dispatchers.Main) {
        application.run {
            Toast.makeText(
                application,
                application.resources.getString(R.string.toast_failed_to_delete_chat),
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
