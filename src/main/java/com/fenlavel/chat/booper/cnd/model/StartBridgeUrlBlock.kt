/*
 * Points a request at the active environment's API server with path bridge/<bridge>/start. It
 * needs no bridge credentials, only the repository's config.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom

class StartBridgeUrlBlock(
    private val repository: ChatNetworkRepository,
    private val bridge: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.takeFrom(repository.config.activeEnvironment().apiServer)
        url.appendPathSegments("bridge", bridge, "start")
    }
}
