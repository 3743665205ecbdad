package androidx.compose.foundation.text

import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.text.selection.p_2
import androidx.compose.foundation.text.selection.y_2
import androidx.compose.foundation.text.selection.z_2
import androidx.compose.ui.text.TextLayoutResult
import androidx.work.WorkInfo
import androidx.work.impl.model.n0_2
import androidx.work.impl.model.o0_2
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.e0
import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.Recomposer
import java.util.concurrent.CancellationException
import app.media.util.BooleanUtils
import androidx.compose.runtime.lowered.*

// Library branches of the R8-merged holder s, kept out of the build (excluded.txt): cases 0, 2-5
// are copies of library lambdas (foundation text's link scope, SelectionManager's selection, the
// runtime's Recomposer shutdown, WorkManager's DAO), which the served artifacts hold; s.kt keeps
// the app's cases.
/**
 * The behaviour is chosen by c. d and f must already have the types that branch casts them to, or
 * invoking throws ClassCastException. Any c outside 0..12 runs the last branch.
 */
class sLibrary(val d: Any?, val c: Int, val f: Any?) : Function1<Any?, Any?> {

    constructor(p: p_2, d: androidx.collection.f0_2, f: z_2) : this(d, 2, f)

    constructor(d: androidx.compose.runtime.MutableState, f: (Boolean) -> Unit) : this(d, 6, f)

    override fun invoke(arg: Any?): Any? = when (c) {
        0 -> run {
            // The value is stored before it is forwarded. Either target may be null, and a null
            // target is skipped.
            val first = d as TextLinkScope?
            val second = f as ((TextLayoutResult) -> Unit)?
            val it = arg as TextLayoutResult
            first?.a?.value = it
            second?.invoke(it)
            Unit
        }
        2 -> run {
            val first = d as androidx.collection.f0_2
            val second = f as z_2
            val it = arg as y_2
            // Covers the whole text, from 0 to its length.
            p_2.m(first, second, it, 0, it.f.a.a.d.length)
            Unit
        }
        3 -> run {
            val first = d as Recomposer
            val second = f as Throwable?
            val throwable = arg as Throwable?
            // Record the shutdown cause and mark the recomposer as shut down
            synchronized(first.d) {
                // The cause is kept only when second is non-null. arg is then attached to it as
                // suppressed, unless arg is null or a cancellation. The state becomes ShutDown in
                // every case, under the same lock.
                first.f = if (second == null) null else second.also {
                    if (throwable != null && throwable !is CancellationException) BooleanUtils.addSuppressed(second, throwable)
                }
                first.x.value = Recomposer.State.ShutDown
            }
            Unit
        }
        4 -> run {
            val first = d as WorkInfo.State
            val second = f as String
            val it = arg as SQLiteConnection
            val _stmt = it.G2("UPDATE workspec SET state=? WHERE id=?")
            try {
                // Bind indices are 1-based. The statement is closed in finally even when stepping
                // throws.
                _stmt.I(1, o0_2.i(first))
                _stmt.e0(2, second)
                _stmt.D2()
                g0_2.y(it)
            } finally {
                _stmt.close()
            }
        }
        5 -> run {
            val first = d as n0_2
            val second = f as androidx.work.impl.model.k0_2
            val it = arg as SQLiteConnection
            first.b.C(it, second)
            Unit
        }
    }
}
