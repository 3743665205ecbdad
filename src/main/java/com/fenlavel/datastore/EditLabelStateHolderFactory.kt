package com.fenlavel.datastore

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that accepts every value and discards it.
 */
class EditLabelStateHolderFactory<T> : FlowCollector<T> {
    override suspend fun emit(value: T) = Unit
}
