/*
 * Base class for the proxy's API wrappers: availability defers to the shared AiProxyImpl, and
 * useFeature checks availability, runs a feature call and logs its timing.
 */
package com.fenlavel.ai.proxy

import com.fenlavel.ai.proxy.impl.AiProxyImpl
import com.fenlavel.chat.booper.sdk.FfiBridgeUtils
import java.time.Duration
import java.time.Instant
import logging.Logger2

abstract class ProxyApi(val aiProxyImpl: AiProxyImpl) {

    open suspend fun isAvailable(): Boolean {
        return aiProxyImpl.isAvailable()
    }

    suspend fun <T> useFeature(feature: String, block: suspend () -> T): T {
        // This calls the open isAvailable, so a subclass gate such as a preference check stops the
        // call with IllegalStateException before block runs.
        check(isAvailable()) { "API 'Transcriber' is not available" }
        Logger2.tag("Transcriber")
        Logger2.debug("Using feature: $feature")
        // Logs the start and duration of the call, tagged with a sequential call id.
        val tag = "Transcriber - $feature"
        val callId = FfiBridgeUtils.requestCounter
        val start = Instant.now()
        Logger2.tag(tag)
        Logger2.debug("$callId start")
        // If block throws, the exception propagates and the finish line is never logged.
        val result = block()
        val duration = Duration.between(start, Instant.now())
        Logger2.tag(tag)
        Logger2.debug("$callId finish, took ${duration.toMillis()}ms")
        return result
    }
}
