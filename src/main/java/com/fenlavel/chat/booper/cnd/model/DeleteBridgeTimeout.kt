/*
 * Timeout block for bridge deletion requests; it passes 10000 ms, ten seconds, to the
 * configuration's c method.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.HttpTimeout

internal object DeleteBridgeTimeout : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.c(10000L)
    }
}
