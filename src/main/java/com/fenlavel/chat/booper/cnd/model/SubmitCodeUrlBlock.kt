/*
 * Builds the bridge provisioning URL for submitting a login code. For bridge B and user U the path
 * is B/_matrix/provision/v1/user/U/login/send_code on the host from access.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.bridges.api.BridgeCredentials
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom

class SubmitCodeUrlBlock(
    private val access: BridgeCredentials.Access?,
    private val bridge: String,
    private val repository: ChatNetworkRepository
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        // Throws NullPointerException if access is null. takeFrom overwrites the path, so the
        // segments are appended after it.
        url.takeFrom(access!!.host)
        url.appendPathSegments(
            bridge,
            "_matrix",
            "provision",
            "v1",
            "user"
        )
        url.appendPathSegments(repository.userManager.userId)
        url.appendPathSegments("login", "send_code")
    }
}
