/*
 * Configures a request that submits a Telegram password as the JSON body {"password": ...}. It is
 * authorized with the access token of the given inbox category.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeApi
import io.ktor.client.plugins.v_2
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import io.ktor.client.request.bearerAuth

class SubmitTelegramPasswordResult(
    private val access: BridgeApi.InboxCategory?,
    private val repository: ChatNetworkRepository,
    private val password: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // Setup runs before the URL and headers are applied. A null access throws a
        // NullPointerException, at the latest when the bearer token is read.
        v_2.b(builder, SubmitTelegramPasswordSetup)
        builder.url(SubmitTelegramPasswordAuth(access, repository))
        builder.bearerAuth(access!!.accessToken)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(buildJsonObject {
            put("password", password)
        })
    }
}
