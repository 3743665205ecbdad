/*
 * Configures the Google Messages login wait: the URL from WaitForGoogleMessagesUrl, JSON content
 * type and the access token as bearer auth.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.request.bearerAuth

class WaitForGoogleMessagesRequest(
    private val access: BridgeCredentials.Access?,
    private val repository: ChatNetworkRepository
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(builder: HttpRequestBuilder) {
        builder.url(WaitForGoogleMessagesUrl(access, builder, repository))
        builder.contentType(ContentType.Application.Json)
        // A null access already fails inside the URL step, before this line.
        builder.bearerAuth(access!!.token)
    }
}
