/*
 * Sends a request that waits on a bridge's Google login, through NetworkRequests.request with the
 * repository's HTTP client. Each invoke builds the request again from the stored login request.
 */
package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.bridges.api.BridgeApi
import com.fenlavel.chat.booper.core.network.NetworkRequests
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.takeFrom

class WaitForGoogleMessagesConfirmationResult(
    private val repository: ChatNetworkRepository,
    private val access: BridgeApi.LoginRequest?
) {

    suspend operator fun invoke() =
        NetworkRequests.request(repository.httpClient) { configureWaitRequest(access) }

    private fun HttpRequestBuilder.configureWaitRequest(access: BridgeApi.LoginRequest?) {
        this.url {
            // Throws NullPointerException if access is null, before any request is sent.
            takeFrom(access!!.baseUrl)
            appendPathSegments("gmessages", "_matrix", "provision", "v1", "google_login", "wait")
            // Adds the user manager's user ID as a query parameter.
            parameter("user_id", repository.userManager.userId)
        }
        contentType(ContentType.Application.Json)
        // The login request's token goes out as a Bearer authorization header.
        bearerAuth(access!!.token)
    }
}
