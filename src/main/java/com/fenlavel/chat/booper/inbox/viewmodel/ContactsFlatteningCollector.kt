/*
 * Turns each incoming array of InventedContactFlowIntermediate into a list of their
 * inventedContact values, keeping array order, and emits that list downstream.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ContactsFlatteningCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit((value as Array<com.fenlavel.chat.booper.inbox.viewmodel.InventedContactFlowIntermediate>).map { it.inventedContact })
}
