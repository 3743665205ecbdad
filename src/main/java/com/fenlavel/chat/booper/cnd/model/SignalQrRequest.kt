/*
 * Request block for a new Signal link QR code: SignalQrUrl builds the URL, the body is an empty
 * JSON object, and the access token is sent as a bearer token.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody

internal class SignalQrRequest(
    private val access: BridgeCredentials.Access?,
    private val repository: ChatNetworkRepository
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.url(SignalQrUrl(access, builder, repository))
        builder.setBody("{}")
        builder.bearerAuth(access!!.token)
    }
}
