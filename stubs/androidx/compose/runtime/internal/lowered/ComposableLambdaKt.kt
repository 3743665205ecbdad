// Stand-in for the runtime's ComposableLambdaKt facade (Kotlin can't name a file facade) as lowered
// code calls it: b(composer, key, block) = composableLambda(composer, key, tracked = true, block)
// (the older builds' letter), composableLambda(composer, key, tracked, block) by its own name.
package androidx.compose.runtime.internal.lowered

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaKt {
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, tracked, block)
}
