package app.lambdas

import androidx.compose.foundation.text.d2_2
import androidx.compose.foundation.text.e2_2
import androidx.compose.foundation.text.y1_2
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.runtime.j3_2
import androidx.compose.ui.text.e0_2
import androidx.compose.ui.text.i_2
import androidx.compose.ui.text.m0_2
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.g_2
import kotlin.jvm.internal.Ref

// Library branches of the R8-merged holder DispatchLambda, kept out of the build (excluded.txt):
// case 1 is a copy of foundation text's link annotation lambda (TextLinkScope) and case 2 of
// WorkManager's PreferenceDao insert, which the served artifacts hold; DispatchLambda.kt keeps
// the app's cases.
public class DispatchLambdaLibrary(val first: Any?, val kind: Int, val second: Any?) : Function1<Any?, Any?> {

    /**
     * The scope argument is not kept; this constructor always builds kind 1.
     */
    constructor(scope: TextLinkScope, first: androidx.compose.ui.text.b_2.c_2<*>, second: y1_2) : this(first, 1, second)

    override operator fun invoke(o: Any?): Any? {
        when (kind) {
            1 -> {
                val d1 = first as androidx.compose.ui.text.b_2.c_2<*>
                val b1: j3_2 = (second as y1_2).b
                val e2 = o as e2_2
                // The a part of a1.b() is the base every later part is layered on. If a1.b()
                // returns null, every part is null and e0Final ends up null.
                val a1 = d1.a as i_2
                val m0 = a1.b()
                var e0: e0_2? = null
                val a2: e0_2? = if (m0 != null) m0.a else null
                val b2: e0_2?
                val m01 = if ((b1.y() and 1) != 0) a1.b() else null
                b2 = if (m01 != null) m01.b else null
                var b2Final = b2
                if (a2 != null) {
                    // Each step is previous.c(next), so the later part is passed into the earlier
                    // one. When the earlier one is null, the later part stands alone.
                    b2Final = a2.c(b2Final)
                }
                val c: e0_2?
                val m03 = if ((b1.y() and 2) != 0) a1.b() else null
                c = if (m03 != null) m03.c else null
                var cFinal = c
                if (b2Final != null) {
                    cFinal = b2Final.c(cFinal)
                }
                if ((b1.y() and 4) != 0) {
                    val m04 = a1.b()
                    if (m04 != null) {
                        e0 = m04.d
                    }
                }
                val e0Final: e0_2? = if (cFinal != null) cFinal.c(e0) else e0
                val ref = Ref.BooleanRef()
                // A new BooleanRef is made on every call, so no flag is shared between
                // invocations. The result of e2.a.d replaces e2.b.
                e2.b = e2.a.d(d2_2(ref, 0, d1, e0Final))
                return Unit
            }
            2 -> {
                val d1 = first as g_2
                val f1 = second as androidx.work.impl.model.e_2
                val a = o as SQLiteConnection
                d1.b.C(a, f1)
                return Unit
            }
        }
        return null
    }
}
