/*
 * Request block for logging out of one bridge: the URL comes from LogoutBridgeUrl, the timeout
 * from LogoutBridgeTimeout, and the bearer token from the access credentials.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeApi
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class LogoutBridgeRequest(
    private val access: BridgeApi.Access?,
    private val bridge: String,
    private val repository: ChatNetworkRepository
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.url(LogoutBridgeUrl(access, bridge, builder, repository))
        builder.timeout(LogoutBridgeTimeout)
        // access must be non-null here, and LogoutBridgeUrl also dereferences it when the URL is
        // built two lines above.
        builder.bearerAuth(access!!.token)
        builder.contentType(ContentType.a_2.a)
    }
}
