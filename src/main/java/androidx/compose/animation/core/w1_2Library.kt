package androidx.compose.animation.core

import androidx.compose.ui.unit.Constraints

// Library branches of the R8-merged holder w1_2, kept out of the build (excluded.txt): cases
// 0-3 are copies of library lambdas (animation-core Transition's child animation effect,
// foundation's lazy grid spans and lazy layout intrinsics, WorkManager's WorkSpec insert) that the
// served artifacts hold; w1_2.kt keeps the app's cases.
public class w1_2Library(
    @JvmField public val d: Any?,
    @JvmField public val c: Int,
    @JvmField public val f: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (c) {
            0 -> {
                val receiver = d as Transition<Any?>
                val transition = f as Transition<Any?>.d_2<*, *>
                val `$this$DisposableEffect` = p1 as DisposableEffectScope
                // The transition is added to receiver.i before the b2_2 built with code 0 is
                // returned as the effect result.
                receiver.i.add(transition)
                b2_2(receiver, 0, transition)
            }
            1 -> {
                val receiver = d as androidx.compose.foundation.lazy.grid.p0_2
                val measurePolicy: androidx.compose.foundation.lazy.grid.i0_2 =
                    f as androidx.compose.foundation.lazy.grid.z_2
                val it = p1 as Int
                // Items get consecutive lines starting at span.a, and the offset adds up the spans
                // of the earlier items. For spans 1, 2 and 1 starting at line 3, the pairs are (3,
                // a(0,1)), (4, a(1,2)) and (5, a(3,1)).
                val span = receiver.b(it)
                var currentLine = span.a
                var currentMainAxisOffset = 0

                span.b.map { grid ->
                    val crossAxisSpan = grid.a.toInt()

                    val itemConstraints: Constraints = measurePolicy.a(
                        currentMainAxisOffset,
                        crossAxisSpan
                    )

                    currentLine++
                    currentMainAxisOffset += crossAxisSpan

                    // currentLine was already incremented, so subtracting 1 gives this item's own
                    // line.
                    currentLine - 1 to itemConstraints
                }

            }
            2 -> {
                val receiver = d as androidx.compose.foundation.lazy.layout.d_2.a_2
                val intrinsics = f as androidx.compose.foundation.lazy.layout.d_2
                val scope = p1 as androidx.compose.ui.spatial.e_2
                // Each field is released and then set to null, so a repeated call does nothing.
                receiver.c?.b()
                receiver.c = null
                intrinsics.d?.i0(Unit)
                intrinsics.d = null
                Unit
            }
            3 -> {
                val receiver = d as androidx.work.impl.model.j0_2
                val spec = f as androidx.work.impl.model.x_2
                val it = p1 as SQLiteConnection
                receiver.b.C(it, spec)
                Unit
            }
            else -> null
        }
    }
}
