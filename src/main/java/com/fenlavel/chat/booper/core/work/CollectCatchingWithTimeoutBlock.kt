package com.fenlavel.chat.booper.core.work

import kotlinx.coroutines.CoroutineScope

// Block run under the timeout: runs the collector on the given input data.
private class CollectCatchingWithTimeoutBlock(
    private val collect: suspend (Map<String, Any>) -> Map<String, Any>,
    private val inputData: Map<String, Any>,
) : suspend (CoroutineScope) -> Map<String, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        // Exceptions from collect propagate unchanged; a timeout stops it only at its suspension
        // points.
        return collect(inputData)
    }
}
