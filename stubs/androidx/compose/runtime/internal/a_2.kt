// Stand-in: `androidx.compose.runtime.internal.a_2` is the minified ComposableLambdaKt of the older
// lowered code (Composers `f_2` and `e_2`): `b(composer, key, block)` is composableLambda(composer,
// key, tracked = true, block), the composable lambda kept in the composition.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

object a_2 {
    /** composableLambda(composer, key, tracked = true, block) */
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any): ComposableLambda =
        composableLambda(composer, key, true, block)
}
