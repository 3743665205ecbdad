/*
 * Builds the Google Messages login provisioning URL on the bridge host and adds the current user's
 * ID as a user_id query parameter. Ktor passes the same URLBuilder as both url and it.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom

class GoogleMessagesCookiesUrlBlock(
    private val access: BridgeCredentials.Access?,
    private val builder: HttpRequestBuilder,
    private val repository: ChatNetworkRepository
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        // takeFrom replaces scheme, host and path with those parsed from host, so it must run
        // before the segments are appended or they would be lost.
        url.takeFrom(access!!.host)
        url.appendPathSegments(
            "gmessages",
            "_matrix",
            "provision",
            "v1",
            "google_login",
            "emoji"
        )
        // Goes through the request builder rather than url, but both reach the same URL, so this
        // becomes a query parameter on the final address.
        builder.parameter("user_id", repository.userManager.userId)
    }
}
