/*
 * A FlowCollector whose emit accepts each value and returns without using it.
 */
package com.fenlavel.core.changes

import kotlinx.coroutines.flow.FlowCollector

internal class ChangeFlow<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
