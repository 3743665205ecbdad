/*
 * Two suspend helpers run a collection step under a time limit and log when it starts and when it
 * succeeds. If the step throws or runs out of time, they return a map that records the failure
 * message instead of throwing. awaitCollectWithTimeout waits for a Deferred that is already
 * running, while collectCatchingWithTimeout runs the given block itself.
 */
package com.fenlavel.chat.booper.core.work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal suspend fun awaitCollectWithTimeout(
    deferred: Deferred<Map<String, Any?>>,
    tag: String,
    name: String,
    timeoutMillis: Long,
): Map<String, Any?> {
    return try {
        Timber.tag(tag).i("Starting to await $name")
        withTimeout(timeoutMillis) { deferred.await() }.also {
            Timber.tag(tag).i("Succeeded awaiting $name")
        }
    } catch (e: Throwable) {
        Timber.tag(tag).e(e, "Failed to await $name within $timeoutMillis")
        // The failure key is built from the name, so the name "logs" gives
        // "report_collect_failure_logs"; the exception's toString is used when it has no message.
        mapOf("report_collect_failure_$name" to (e.message ?: e.toString()))
    }
}

internal suspend fun collectCatchingWithTimeout(
    tag: String,
    name: String,
    extras: Map<String, Any?>,
    timeoutMillis: Long,
    block: suspend CoroutineScope.() -> Map<String, Any?>,
): Map<String, Any?> {
    return try {
        Timber.tag(tag).i("Starting to collect $name")
        withTimeout(timeoutMillis) { block() }.also {
            Timber.tag(tag).i("Succeeded collecting $name")
        }
    } catch (e: Throwable) {
        Timber.tag(tag).e(e, "Failed to collect $name within $timeoutMillis")
        // The extras are written first and the failure entry second, so an extras key equal to the
        // failure key is overwritten.
        buildMap {
            putAll(extras)
            put("report_collect_failure_$name", e.message ?: e.toString())
        }
    }
}
