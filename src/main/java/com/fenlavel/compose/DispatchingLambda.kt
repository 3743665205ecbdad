/*
 * Wraps a function as a Unit-returning one, casting the argument to LazyListScope for kind 0,
 * otherwise to String.
 */
package com.fenlavel.compose

import androidx.compose.foundation.lazy.LazyListScope

class DispatchingLambda(
    val delegate: Function1<Any?, Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> delegate.invoke(p1 as LazyListScope)
            else -> delegate.invoke(p1 as String)
        }
    }
}
