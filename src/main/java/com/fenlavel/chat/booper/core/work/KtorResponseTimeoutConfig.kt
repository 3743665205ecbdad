package com.fenlavel.chat.booper.core.work

import io.ktor.client.plugins.HttpTimeoutConfig
import kotlin.jvm.internal.Lambda

/** Number of milliseconds to wait before declaring timeout while sending debug report */
private const val KTOR_RESPONSE_TIMEOUT_MS = 180000L

/**
 * All three timeouts get 180000 ms, three minutes, for slow report uploads.
 */
internal object KtorResponseTimeoutConfig : Lambda<Unit>(1), (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeoutConfig: HttpTimeoutConfig) {
        timeoutConfig.requestTimeoutMillis = KTOR_RESPONSE_TIMEOUT_MS
        timeoutConfig.connectTimeoutMillis = KTOR_RESPONSE_TIMEOUT_MS
        timeoutConfig.socketTimeoutMillis = KTOR_RESPONSE_TIMEOUT_MS
    }
}
