/*
 * Holds one interval of lazy layout content: a gives each index's key, b gives each index's type,
 * and c holds a composable lambda.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

class m_2(
    @JvmField val a: (Int) -> Any,
    @JvmField val b: (Int) -> Any?,
    @JvmField val c: ComposableLambdaImpl
) : LazyLayoutIntervalContent.Interval {
    override val key: (Int) -> Any
        get() = a

    override val type: (Int) -> Any?
        get() = b
}
