package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.plugins.HttpTimeout

internal object RequestCodeTimeout : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        // Effectively no time limit for this request
        val max = Long.MAX_VALUE
        // HttpTimeout treats Long.MAX_VALUE as infinite, so none of the three limits applies.
        timeout.c(max)
        timeout.d(max)
        timeout.b(max)
    }
}
