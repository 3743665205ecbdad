/*
 * Builds a bridge logout URL: it starts from the host in the access credentials, passes the bridge
 * name and the provisioning logout path segments to E_2.d, and adds the user's id as a user_id
 * query parameter.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.E_2
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class LogoutBridgeUrl(
    private val access: BridgeCredentials.Access?,
    private val bridge: String,
    private val builder: HttpRequestBuilder,
    private val repository: ChatNetworkRepository
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.takeFrom(access!!.host)
        E_2.d(url, bridge, "_matrix", "provision", "v1", "api", "logout")
        builder.parameter("user_id", repository.userManager.userId)
    }
}
