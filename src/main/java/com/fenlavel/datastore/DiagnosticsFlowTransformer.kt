/*
 * Adapts an upstream flow into a Flow of Any?: each collection wraps the downstream collector in
 * one of three collectors chosen by variant, and upstream values reach downstream only through
 * that wrapper.
 */
package com.fenlavel.datastore

import com.fenlavel.inbox.ChatPreviewRepositoryFirstNotNullMapNotNullCollector
import com.fenlavel.inbox4.usecase.AvailableInboxSpacesUseCaseInvokeLambda6InlinedMap2Collector2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiagnosticsFlowTransformer<T : Any>(
    val upstream: Flow<T>,
    val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The variant selects which mapping of the upstream flow this instance applies.
        when (variant) {
            // Variant 0 emits the diagnostics flag, which is true when unset.
            0 -> upstream.collect(DiagnosticsCollector(collector))
            // Any variant other than 0 or 1, negatives included, falls to the last branch.
            1 -> upstream.collect(ChatPreviewRepositoryFirstNotNullMapNotNullCollector(collector))
            else -> upstream.collect(AvailableInboxSpacesUseCaseInvokeLambda6InlinedMap2Collector2(collector))
        }
    }
}
