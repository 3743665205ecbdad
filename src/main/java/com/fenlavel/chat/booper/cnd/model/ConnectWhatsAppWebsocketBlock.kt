/*
 * Opens the WhatsApp login websocket for a phone number and relays the outcome as JSON objects on
 * a shared flow. whatsAppSocketRequest builds the request from a bridge specifier, and
 * handleWhatsAppSession runs the open session.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeApi
import com.fenlavel.extensions.asRemoteBridgeSpecifier
import io.ktor.client.plugins.websocket.webSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import logging.LogFactory

internal suspend fun CoroutineScope.connectWhatsAppWebsocket(
    phone: String,
    repository: ChatNetworkRepository,
    flow: MutableSharedFlow<JsonObject>,
    access: BridgeApi.Access?
) {
    with(LogFactory.logger) {
        try {
            val bridge = phone.asRemoteBridgeSpecifier()
            repository.httpClient.webSocket(whatsAppSocketRequest(access, repository, bridge)) {
                handleWhatsAppSession(repository, flow)
            }
        } catch (e: Throwable) {
            // Any throwable from the specifier, the connection or the session ends up here, so
            // collectors get an error object instead of an exception.
            tag(repository.tag)
            error(e, "Connection failed to WhatsApp login websocket")
            flow.emit(
                JsonObject(
                    mapOf("error" to JsonPrimitive("A network error has occured."))
                )
            )
        }
    }
}
