/*
 * Collects a flow while ignoring every value it receives.
 */
package com.fenlavel.messages

import kotlinx.coroutines.flow.FlowCollector

internal class MessageFlowWrapper<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Discards every emitted value.
    }
}
