/*
 * Runs an open WhatsApp login websocket session: it logs the connection, waits for
 * awaitWhatsAppSuccess, and on a null result emits a timeout error to the flow and closes the
 * socket.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.CloseReason
import io.ktor.websocket.close
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.LogFactory

internal suspend fun DefaultClientWebSocketSession.handleWhatsAppSession(
    repository: ChatNetworkRepository,
    flow: MutableSharedFlow<JsonObject>
) {

    with(LogFactory.logger) {
        tag(repository.tag)
        info("Established connection to whatsapp websocket!")
    }
    // 160000 ms is 160 seconds; if the wait runs longer, withTimeoutOrNull cancels it and yields
    // null.
    val result = withTimeoutOrNull(160000L) {
        awaitWhatsAppSuccess(repository, flow)
    }
    if (result == null) {
        // No result arrived before the time limit
        with(LogFactory.logger) {
            tag(repository.tag)
            info("Unsuccessful result from the whatsapp websocket, likely a timeout")
        }
        val timeoutResponse = JsonObject(
            mapOf("error" to JsonPrimitive("timeout"))
        )
        flow.emit(timeoutResponse)
        // The close comes only after the timeout error is on the flow. A non-null result skips
        // this branch and leaves closing to the caller's webSocket block.
        close(CloseReason(CloseReason.Codes.TRY_AGAIN_LATER, "Timeout elapsed on device"))
    }
}
