/*
 * Wraps a Boolean collector so that each upstream value reaches it inverted.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector

class NegatedFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value throws ClassCastException here, before anything is emitted.
        val next = value as Boolean
        downstream.emit(!next)
    }
}
