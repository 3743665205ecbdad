package com.fenlavel.datastore

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects any flow while ignoring each value it receives.
 */
class EventRef<T> : FlowCollector<T> {
    override suspend fun emit(value: T) = Unit
}
