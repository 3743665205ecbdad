/*
 * Accepts and discards every emitted value, so collecting with it only drives the upstream flow.
 */
package com.fenlavel.datastore

import kotlinx.coroutines.flow.FlowCollector

class NoOpCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
