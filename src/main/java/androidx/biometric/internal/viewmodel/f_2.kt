package androidx.biometric.internal.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the values of [d] through the transform selected by [c]. */
class f_2(
    val d: Flow<*>,
    val c: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // 0 keeps only true values; the other cases, built by nothing, are in f_2Unbuilt.kt.
        when (c) {
            // Only values that are true are passed on.
            0 -> d.collect(FlowCollector<Any?> { value ->
                if (value as Boolean) collector.emit(value)
            })
            else -> throw IllegalArgumentException("f_2: cases other than 0 are built by nothing (f_2Unbuilt.kt)")
        }
    }
}
