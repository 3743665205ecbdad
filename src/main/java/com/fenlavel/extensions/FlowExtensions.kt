/*
 * Two operators for Flow. throttleLatest emits a value and then waits period ms, and conflate
 * keeps only the newest value that arrives during the wait. With period 100, values at 0, 30 and
 * 60 ms give 0 at once and 60 at 100 ms.
 */
package com.fenlavel.extensions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

fun <T> Flow<T>.throttleLatest(period: Long): Flow<T> =
    flow {
        conflate().collect {
            emit(it)
            delay(period)
        }
    }

// Values matching shouldBuffer are emitted after delayMs; a newer value cancels a pending one.
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.bufferWhen(delayMs: Long, shouldBuffer: (T) -> Boolean): Flow<T> =
    transformLatest {
        if (shouldBuffer(it)) {
            // If a newer value arrives during this delay, transformLatest cancels this block, so
            // the pending value is dropped.
            delay(delayMs)
            emit(it)
        } else {
            emit(it)
        }
    }
