/*
 * Serves two unrelated callbacks chosen by mode. Mode 0 reports whether a change set holds a Space
 * state event. Every other mode writes fixed Ktor timeouts into the config it receives and returns
 * Unit.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2 as Change
import io.ktor.client.plugins.HttpTimeoutConfig

// Mode 0 checks a set of changes; any other mode sets the client timeouts.
class TimeoutConfigOrChangeMatcher(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val changes = input as Set<Change>
                // An empty set yields false. Input that is not a Set throws ClassCastException.
                changes.any { it is Change.RoomEvent.StateEvent.Space }
            }
            else -> {
                val config = input as HttpTimeoutConfig
                // 120_000 ms is two minutes, applied alike to the whole request, the connection
                // attempt and the gap between socket packets.
                config.requestTimeoutMillis = 120_000L
                config.connectTimeoutMillis = 120_000L
                config.socketTimeoutMillis = 120_000L
                Unit
            }
        }
}
