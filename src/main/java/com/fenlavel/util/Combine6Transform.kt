package com.fenlavel.util

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies [transform] to the six latest [values] of a combined flow and emits the result.
 */
internal suspend fun <T1, T2, T3, T4, T5, T6, R> FlowCollector<R>.combine6Transform(
    values: Array<Any?>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R
) {
    // values must hold at least six entries in T1..T6 order; the casts are unchecked, so a wrong
    // type fails only where the value is later used.
    @Suppress("UNCHECKED_CAST")
    val result = transform(
        values[0] as T1,
        values[1] as T2,
        values[2] as T3,
        values[3] as T4,
        values[4] as T5,
        values[5] as T6
    )
    emit(result)
}
