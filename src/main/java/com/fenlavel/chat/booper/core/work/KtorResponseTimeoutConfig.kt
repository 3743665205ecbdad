package com.fenlavel.chat.booper.core.work

import io.ktor.client.plugins.u_2
import kotlin.jvm.internal.Lambda

/** Number of milliseconds to wait before declaring timeout while sending debug report */
private const val KTOR_RESPONSE_TIMEOUT_MS = 180000L

/**
 * All three timeouts get 180000 ms, three minutes, for slow report uploads.
 */
internal object KtorResponseTimeoutConfig : Lambda<Unit>(1), (u_2.a_2) -> Unit {
    override fun invoke(timeoutConfig: u_2.a_2) {
        timeoutConfig.c(KTOR_RESPONSE_TIMEOUT_MS)
        timeoutConfig.d(KTOR_RESPONSE_TIMEOUT_MS)
        timeoutConfig.b(KTOR_RESPONSE_TIMEOUT_MS)
    }
}
