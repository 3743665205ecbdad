package androidx.compose.foundation.lazy.layout

import androidx.compose.material.l3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

// Library branches of the R8-merged holder f_2, kept out of the build (excluded.txt): cases 0 and 1
// are copies of foundation's lazy layout item measure call and a material composable-lambda wrapper,
// which the served foundation and material hold; f_2.kt keeps the app's cases.
class f_2Library(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (c) {
            0 -> (d as g_2).e(f as h_2, o as Int, o1 as Int)
            1 -> {
                val composer = o as Composer
                l3_2.a(
                    d as ComposableLambdaImpl,
                    f as (Composer, Int) -> Unit,
                    composer,
                    ChangedFlags.updateChangedFlags(1)
                )
            }
        }
        return Unit
    }
}
