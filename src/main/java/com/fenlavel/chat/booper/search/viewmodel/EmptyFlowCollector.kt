/*
 * Flow collector that throws NullPointerException on the first emitted value.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class EmptyFlowCollector<T> : FlowCollector<T> {
	override suspend fun emit(value: T) {
		throw NullPointerException()
	}
}
