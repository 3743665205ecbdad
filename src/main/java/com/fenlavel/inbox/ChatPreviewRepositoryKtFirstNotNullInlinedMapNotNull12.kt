/*
 * Wraps a collector of non-null values so that a flow of nullable values can feed it, with nulls
 * dropped.
 */
package com.fenlavel.inbox

import kotlinx.coroutines.flow.FlowCollector

private class ChatPreviewRepositoryKtFirstNotNullInlinedMapNotNull12<T>(
    private val c: FlowCollector<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) {
            c.emit(
                value,
            )
        }
    }
}
