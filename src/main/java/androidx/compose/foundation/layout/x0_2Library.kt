package androidx.compose.foundation.layout

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

// Library branches of the R8-merged holder x0_2, kept out of the build (excluded.txt): cases 0, 1
// are copies of library lambdas (material3's content slot and internal close icon), which the
// served artifacts hold; x0_2.kt keeps the app's cases.
/**
 * Two-argument function that runs one of several bodies, chosen by [c],
 * with [d] as the captured value.
 */
@Suppress("UNUSED_PARAMETER")
class x0_2Library(
    @JvmField val d: Any?,
    @JvmField val c: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Argument order differs from the primary constructor: (ignored, c, d) becomes (d, c), and the
     * first value is dropped.
     */
    constructor(ignored: Int, c: Int, d: Any?) : this(d, c)

    /**
     * In most branches p1 is the Composer and p2 the Int change flags. In branches 8 and 9 both
     * are plain Ints. Any c above 9 falls to the final branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Compared with what composer.B() returns, to tell that nothing has been remembered in
        // this slot yet.
        val marker = Composer.a_2.a

        return when (c) {
            0 -> {
                val impl = d as ComposableLambdaImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. Otherwise H() skips the group.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The flag value 6 is passed unchanged, together with k1_2.a.
                    impl.invoke(k1_2.a, composer, 6)
                } else {
                    composer.H()
                }
                Unit
            }
            1 -> {
                val description = d as String
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The vector is built on the first call only and kept in the static g1_2.a.
                    // Later calls reuse it.
                    var null_icon_res = androidx.compose.material3.internal.g1_2.a
                    if (null_icon_res == null) {
                        // Builds and caches the close icon on first use
                        val builder = androidx.compose.ui.graphics.vector.c_2.a_2(
                            "Filled.Close",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            224
                        )
                        val emptyPath = androidx.compose.ui.graphics.vector.k_2.a
                        val fill = androidx.compose.ui.graphics.k1_2(androidx.compose.ui.graphics.e0_2.b)

                        // All points lie between 5 and 19, inside the 24 by 24 viewport given to
                        // the builder.
                        val pathBuilder = androidx.camera.camera2.internal.b_2.f(19.0f, 6.41f, 17.59f, 5.0f)
                        pathBuilder.f(12.0f, 10.59f)
                        pathBuilder.f(6.41f, 5.0f)
                        pathBuilder.f(5.0f, 6.41f)
                        pathBuilder.f(10.59f, 12.0f)
                        pathBuilder.f(5.0f, 17.59f)
                        pathBuilder.f(6.41f, 19.0f)
                        pathBuilder.f(12.0f, 13.41f)
                        pathBuilder.f(17.59f, 19.0f)
                        androidx.camera.camera2.internal.g3_2.j(pathBuilder, 19.0f, 17.59f, 13.41f, 12.0f)
                        androidx.compose.ui.graphics.vector.c_2.a_2.a(builder, pathBuilder.a, fill)

                        null_icon_res = builder.b()
                        // Stored before use so the next composition finds it and skips the build.
                        androidx.compose.material3.internal.g1_2.a = null_icon_res
                    }
                    v9_2.b(null_icon_res, description, null, 0L, composer, 0, 12)
                } else {
                    composer.H()
                }
                Unit
            }

        }
    }
}
