/*
 * Timeout block for bridge logout requests; it passes 5000 ms, five seconds, to the
 * configuration's d method.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.HttpTimeout

internal object LogoutBridgeTimeout : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.d(5000L)
    }
}
