package androidx.compose.foundation.text

import android.os.RemoteException
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.g6_2
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenKt`
import com.fenlavel.chat.booper.connect.ui.list.`ComposableSingletons$NetworkAddAccountItemKt`
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.MapClickListenersKt
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// Library branches of the R8-merged holder y2_2, kept out of the build (excluded.txt): cases 0, 2,
// 3, 4, 26, 27 are copies of library savers and lambdas (foundation text's scroll state, material3,
// ui layout, ui-text shadow saver, maps-compose), which the served artifacts hold; y2_2.kt keeps
// the app's cases.
/**
 * Each c picks a different body in invoke, so one instance only serves the call shape that its
 * branch casts p1 and p2 to.
 */
class y2_2Library(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is discarded; only c is kept.
     */
    constructor(unused: Int, c: Int) : this(c)

    // Each value of c selects one of the lambda bodies below.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        // This is the save half used by z2_2.g: it stores the current offset and whether the
        // orientation is Vertical.
        0 -> {
            p1 as x1.l_2
            val position = p2 as z2_2
            yi.d_2.E(position.a.g(), position.f.value == Orientation.Vertical)
        }
        // This stores five values from the g6_2 state, including both ends of its range a.
        2 -> {
            p1 as x1.l_2
            val state = p2 as g6_2
            val range: no.g_2 = state.a
            yi.d_2.E(state.e(), state.a(), range.c, range.d, state.d())
        }
        3 -> (p1 as androidx.compose.ui.layout.p_2).v(p2 as Int)
        // Both colours go through b0_2.a with their own keys and the same saverScope; c is stored
        // as is.
        4 -> {
            val saverScope = p1 as x1.l_2
            val value = p2 as androidx.compose.ui.graphics.i1_2
            yi.d_2.f(
                androidx.compose.ui.text.b0_2.a(androidx.compose.ui.graphics.e0_2(value.a), androidx.compose.ui.text.b0_2.r, saverScope),
                androidx.compose.ui.text.b0_2.a(y1.c_2(value.b), androidx.compose.ui.text.b0_2.z, saverScope),
                value.c
            )
        }
        26 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            MapClickListenersKt.c(composer, ag.m_2.Z(1))
            Unit
        }
        27 -> {
            val node = p1 as com.google.maps.android.compose.k1_2
            val value = p2 as Float
            val target: kh.g_2 = node.b
            // A RemoteException from the map call is rethrown wrapped in the Maps SDK's unchecked
            // RuntimeRemoteException.
            try {
                target.a.G(value)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            Unit
        }
        else -> throw IllegalStateException("Unsupported case " + c)
    }
}
