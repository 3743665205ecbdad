/*
 * Sets the request, socket and connect timeouts to Long.MAX_VALUE, which Ktor treats as infinite,
 * so the request waits without a client-side limit.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.HttpTimeoutConfig

object SubmitCodeTimeoutBlock : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.run {
            requestTimeoutMillis = Long.MAX_VALUE
            socketTimeoutMillis = Long.MAX_VALUE
            connectTimeoutMillis = Long.MAX_VALUE
        }
    }
}
