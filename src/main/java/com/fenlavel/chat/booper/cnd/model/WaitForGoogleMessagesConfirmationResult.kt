/*
 * Posts the Google Messages login-wait request with the repository's HTTP client and returns the
 * response as a Result. Each call builds a fresh request configuration.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import com.fenlavel.chat.booper.core.network.postCatching
import io.ktor.client.statement.HttpResponse

class WaitForGoogleMessagesConfirmationResult(
    private val repository: ChatNetworkRepository,
    private val access: BridgeCredentials.Access?
) {

    suspend operator fun invoke(): Result<HttpResponse> = repository.httpClient.postCatching(
        WaitForGoogleMessagesRequest(access, repository)
    )
}
