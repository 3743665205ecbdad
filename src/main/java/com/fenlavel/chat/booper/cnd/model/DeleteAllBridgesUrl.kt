/*
 * Builds the URL for deleting all bridges: it starts from the active environment's API server,
 * then passes the builder and two path strings to E_2.d.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.http.E_2
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class DeleteAllBridgesUrl(private val repository: ChatNetworkRepository) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.takeFrom(repository.config.activeEnvironment().apiServer)
        E_2.d(url, "bridge", "delete-all-bridges")
    }
}
