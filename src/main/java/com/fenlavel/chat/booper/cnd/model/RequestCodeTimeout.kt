/*
 * Timeout block that sets the request, connect and socket timeouts all to Long.MAX_VALUE
 * milliseconds, the largest value a Long can hold.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.HttpTimeoutConfig

internal object RequestCodeTimeout : (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeout: HttpTimeoutConfig) {
        // Effectively no time limit for this request
        val max = Long.MAX_VALUE
        timeout.requestTimeoutMillis = max
        timeout.connectTimeoutMillis = max
        timeout.socketTimeoutMillis = max
    }
}
