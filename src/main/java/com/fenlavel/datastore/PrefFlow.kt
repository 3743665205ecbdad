/*
 * A Flow of Any whose collect returns at once without emitting.
 */
package com.fenlavel.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefFlow : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
    }
}
