/*
 * Configures a JSON request to the Google Messages login provisioning URL. The URL block sets the
 * path and the user_id query, then bearer auth and the auth data body are added.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class GoogleMessagesCookiesRequestBlock(
    private val access: BridgeCredentials.Access?,
    private val googleMessagesAuthData: GoogleMessagesAuthData?,
    private val repository: ChatNetworkRepository
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(request: HttpRequestBuilder) {
        request.url(GoogleMessagesCookiesUrlBlock(access, request, repository))
        request.contentType(ContentType.Application.Json)
        // access must be non-null. The URL block on the line above already dereferenced it, so a
        // null fails there first with a NullPointerException.
        request.bearerAuth(access!!.token)
        request.setBody(googleMessagesAuthData)
    }
}
