/*
 * Configures the wait for a Signal QR scan. It sets the URL from WaitForSignalScanUrl, JSON
 * content type, the access token as bearer auth, and a body carrying the session id.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.request.bearerAuth

class WaitForSignalScanRequest(
    private val access: BridgeCredentials.Access?,
    private val sessionId: String,
    private val repository: ChatNetworkRepository
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(builder: HttpRequestBuilder) {
        builder.url(WaitForSignalScanUrl(access, builder, repository))
        builder.contentType(ContentType.Application.Json)
        builder.bearerAuth(access!!.token)
        builder.setBody(SignalBridge.WaitForScan.Request(sessionId))
    }
}
