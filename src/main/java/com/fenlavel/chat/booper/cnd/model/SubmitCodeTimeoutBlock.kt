package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.HttpTimeout

/**
 * Long.MAX_VALUE on all three timeouts disables them, so code submission never times out.
 */
object SubmitCodeTimeoutBlock : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        config.run {
            requestTimeoutMillis = Long.MAX_VALUE
            socketTimeoutMillis = Long.MAX_VALUE
            connectTimeoutMillis = Long.MAX_VALUE
        }
    }
}
