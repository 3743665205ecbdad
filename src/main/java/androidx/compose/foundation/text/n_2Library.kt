package androidx.compose.foundation.text

import androidx.compose.runtime.snapshots.SnapshotIdSet
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant

// Library branches of the R8-merged holder n_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3, 4, 5, 6, 8, 21, 22, 23, 24, 25, 26, 27, 28, else are copies of library lambdas (ui-text
// layout, selection, semantics, snapshot ids, font resolving, kotlinx.serialization,
// materialkolor's dynamic scheme), which the served artifacts hold; n_2.kt keeps the app's cases.
/**
 * Single Function1 whose behavior is picked by c; each value of c in invoke is a separate,
 * unrelated function, and c is fixed once constructed.
 */
class n_2Library(@field:kotlin.jvm.JvmField
val c: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * The first argument is discarded; only c affects behavior.
     */
    constructor(o: Any?, c: Int) : this(c)

    /**
     * Every branch casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException instead of returning. Any c outside 0 to 28, including a negative value,
     * falls to the last branch, which returns the same value as case 27.
     */
    override fun invoke(p1: Any?): Any? =
        when (c) {
            // Cases 0, 4, 6 and 12 only cast and return Unit. The cast is their sole effect, so
            // null or a value of another type throws.
            0 -> {
                p1 as androidx.compose.ui.text.TextLayoutResult
                Unit
            }

            // The cast is to a nullable type, so null passes and yields true. A matching non-null
            // value yields false, and a non-null value of another type throws.
            1 -> {
                (p1 as y1.d_2?) == null
            }

            2 -> {
                androidx.compose.foundation.text.selection.q1_2(p1 as Long)
            }

            3 -> {
                p1 as androidx.compose.ui.semantics.c0_2

                androidx.compose.ui.semantics.z_2.j(
                    p1,
                    androidx.compose.ui.semantics.n_2(
                        androidx.activity.compose.r_2(5),
                        androidx.activity.compose.r_2(5),
                        false
                    )
                )
                Unit
            }

            4 -> {
                p1 as SnapshotIdSet
                Unit
            }

            5 -> {
                androidx.compose.ui.text.t0_2(p1 as String)
            }

            6 -> {
                p1 as androidx.compose.ui.text.font.i0_2.b_2
                Unit
            }

            8 -> {
                (p1 as aq.d_2).apply {
                    c = true
                    d = true
                    a = true
                    b = false
                }
                Unit
            }

            21 -> {
                (p1 as DynamicScheme).let { c ->

                    c.i
                }
            }

            // Same as case 23: MONOCHROME gives 90.0 and every other variant gives 30.0.
            22 -> {
                (p1 as DynamicScheme).run {
                    if (b == Variant.MONOCHROME) 90.0 else 30.0
                }
            }

            23 -> {
                (p1 as DynamicScheme).run {
                    if (b == Variant.MONOCHROME) 90.0 else 30.0
                }
            }

            24 -> {
                (p1 as DynamicScheme).i
            }

            25 -> {
                (p1 as DynamicScheme).let { p1 ->

                    if (p1.c) 10.0 else 90.0
                }
            }

            26 -> {
                (p1 as DynamicScheme).f
            }

            27 -> {
                (p1 as DynamicScheme).h
            }

            28 -> {
                (p1 as DynamicScheme).run {
                    if (c) 20.0 else 95.0
                }
            }

            else -> {
                (p1 as DynamicScheme).h
            }
        }
}
