package com.fenlavel.chat.booper.core.work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Block run under the timeout: waits for the deferred collection result.
private class AwaitCollectWithTimeoutBlock(
    private val deferred: Deferred<Map<String, Any>>,
) : suspend (CoroutineScope) -> Map<String, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        // Rethrows the deferred's failure; cancelling this wait on timeout leaves the deferred
        // itself running.
        return deferred.await()
    }
}
