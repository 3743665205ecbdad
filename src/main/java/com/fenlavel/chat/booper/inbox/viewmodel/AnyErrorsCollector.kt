/*
 * Maps each incoming immutable list to a Boolean and sends it downstream: true when the list has
 * elements, false when it is empty.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class AnyErrorsCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(!(value as kotlinx.collections.immutable.ImmutableList<*>).isEmpty())
}
