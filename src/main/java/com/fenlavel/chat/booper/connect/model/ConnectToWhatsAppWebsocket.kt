/*
 * Opens a websocket to a bridge login endpoint for one phone number and passes each text frame on
 * to the flow collector as a JsonObject. connectToWhatsAppWebsocket drives the session, while
 * configureLoginRequest sets the subprotocol header and hands URL building to setLoginUrl. Reading
 * stops when the incoming channel closes or after 160 seconds. A timeout emits an error object and
 * closes the session with TRY_AGAIN_LATER, and anything thrown emits a network-error object. Both
 * helpers dereference access with !!, so a null access ends in the catch branch.
 */
package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.bridges.api.BridgeAuth
import com.fenlavel.extensions.normalizePhone
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.util.TimeZone
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

internal suspend fun ChatNetworkRepository.connectToWhatsAppWebsocket(
    phone: String,
    flow: FlowCollector<JsonObject>,
    access: BridgeAuth.BridgeAuthData?
) {
    try {
        val normalizedPhone = phone.normalizePhone()
        httpClient.webSocket(
            request = {
                configureLoginRequest(access, this, this@connectToWhatsAppWebsocket, normalizedPhone)
            },
            block = {
                ic.a_2.a.m(tag)
                ic.a_2.a.a("Established connection to whatsapp websocket!")

                val result = withTimeoutOrNull(160_000L) {
                    // receiveCatching returns a ChannelResult instead of throwing, so the loop can
                    // end cleanly once the channel reports closed.
                    var frame = incoming.receiveCatching()

                    while (frame.isClosed.not()) {
                        // Non-text frames are skipped, and a failed result yields null, which is
                        // also skipped.
                        frame.getOrNull().let { receivedFrame ->
                            if (receivedFrame is Frame.Text) {
                                val frameText = receivedFrame.readText()
                                ic.a_2.a.m(tag)
                                ic.a_2.a.j("frameDebug: $frameText")
                                val jsonData = H4.b_2.a.e(frameText).jsonObject
                                // emit suspends until the collector handles the object, so a slow
                                // collector delays reading, and that time counts against the
                                // 160-second limit.
                                flow.emit(jsonData)
                            }
                        }
                        frame = incoming.receiveCatching()
                    }
                    // The true value marks a normal end, because withTimeoutOrNull returns null
                    // only on timeout.
                    true
                }

                // Result contains non-null if it was not a timeout.
                if (result != null) {
                    return@webSocket
                }

                ic.a_2.a.m(tag)
                ic.a_2.a.a("Unsuccessful result from the whatsapp websocket, likely a timeout")
                flow.emit(JsonObject(mapOf("error" to JsonPrimitive("timeout"))))
                close(reason = CloseReason(CloseReason.Codes.TRY_AGAIN_LATER, "Timeout elapsed on device"))
            }
        )
    } catch (ex: Throwable) {
        ic.a_2.a.m(tag)
        ic.a_2.a.b(ex, "Connection failed to WhatsApp login websocket")
        // Both failure paths use an "error" key, so collectors can tell them apart only by its
        // value.
        flow.emit(JsonObject(mapOf("error" to JsonPrimitive("A network error has occured."))))
    }
}

private fun configureLoginRequest(
    access: BridgeAuth.BridgeAuthData?,
    builder: HttpRequestBuilder,
    repository: ChatNetworkRepository,
    phone: String
) {
    builder.url {
        setLoginUrl(access, this, builder, repository, phone)
    }

    // The auth token is sent inside the subprotocol list, next to the login protocol name.
    builder.headers.append(
        "Sec-Websocket-Protocol",
        "net.maunium.whatsapp.login, net.maunium.whatsapp.auth-${access!!.token}"
    )
}

private fun setLoginUrl(
    access: BridgeAuth.BridgeAuthData?,
    urlBuilder: URLBuilder,
    builder: HttpRequestBuilder,
    repository: ChatNetworkRepository,
    phone: String
) {
    val urlWithScheme = access!!.url.let { url ->
        val colonIndex = url.indexOf(":")
        if (colonIndex == -1) url else url.replaceRange(startIndex = 0, endIndex = colonIndex, "wss").toString()
    }

    // URL needs to point to the API to do the login.
    urlBuilder.takeFrom(urlWithScheme)
    // Sets the path segments, replacing any path that came from access.url.
    urlBuilder.path(
        "whatsapp", "_matrix", "provision", "v1", "login"
    )

    A9.e_2.u(builder, "user_id", repository.userManager.userId)
    A9.e_2.u(builder, "phone_number", phone)
    // The zone is the device default ID, such as "Europe/Berlin".
    A9.e_2.u(builder, "tz", TimeZone.getDefault().id)
}
