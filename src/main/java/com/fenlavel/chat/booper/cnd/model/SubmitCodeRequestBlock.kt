/*
 * Configures the request that sends a login code to a bridge. It sets timeouts with no client-side
 * limit, the send_code URL, bearer auth from access, and a JSON body holding the code.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SubmitCodeRequestBlock(
    private val access: BridgeCredentials.Access?,
    private val bridge: String,
    private val repository: ChatNetworkRepository,
    private val code: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(request: HttpRequestBuilder) {
        request.timeout(SubmitCodeTimeoutBlock)
        request.url(SubmitCodeUrlBlock(access, bridge, repository))
        // access must be non-null, and a null already fails in the URL block called just above.
        request.bearerAuth(access!!.token)
        request.contentType(ContentType.Application.Json)
        // Builds a JsonObject with one field, so code "123456" becomes {"code":"123456"}.
        request.setBody(buildJsonObject {
            put("code", code)
        })
    }
}
