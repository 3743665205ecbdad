/*
 * Builds the Signal new-link URL: it starts from the host in the access credentials, passes the
 * provisioning v2 link path segments to E_2.d, and adds the user's id as a user_id query
 * parameter.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.E_2
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class SignalQrUrl(
    private val access: BridgeCredentials.Access?,
    private val builder: HttpRequestBuilder,
    private val repository: ChatNetworkRepository
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.takeFrom(access!!.host)
        E_2.d(url, "signal", "_matrix", "provision", "v2", "link", "new")
        builder.parameter("user_id", repository.userManager.userId)
    }
}
