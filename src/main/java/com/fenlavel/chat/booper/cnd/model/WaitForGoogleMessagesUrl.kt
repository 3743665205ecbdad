/*
 * Builds the Google Messages login-wait URL from the bridge host and the provisioning path
 * segments. It adds the user id as a user_id query parameter.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.E_2
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.client.request.parameter

class WaitForGoogleMessagesUrl(
    private val access: BridgeCredentials.Access?,
    private val builder: HttpRequestBuilder,
    private val repository: ChatNetworkRepository
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.takeFrom(access!!.host)
        E_2.d(
            url,
            *arrayOf("gmessages", "_matrix", "provision", "v1", "google_login", "wait")
        )
        // This is added after takeFrom, so that copying from the host string cannot replace it.
        builder.parameter("user_id", repository.userManager.userId)
    }
}
