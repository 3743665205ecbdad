/*
 * Flow collector whose emit always throws NullPointerException, accepting no value.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class UnreachableFlowCollector<T> : FlowCollector<T> {
	override suspend fun emit(value: T) {
		throw NullPointerException()
	}
}
