package androidx.compose.foundation.lazy.layout

import android.os.RemoteException
import app.media.util.StringResources
import androidx.compose.ui.text.b0_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import maps.MapHandle
import saveable.ScopeReceiver
import textlayout.TextIndentation
import units.PackedUnit
import kotlin.coroutines.CoroutineContext

// Library branches of the R8-merged holder w1_2, kept out of the build (excluded.txt): cases 0, 3,
// 4, 10, 18, 19 are copies of library lambdas (runtime-saveable's SaveableStateHolder saver, ui-text's
// TextIndent and text savers, the restart of a library composable of the merged holder mlkit_common
// r_2, maps-compose's zoom preference, kotlinx.coroutines' context fold),
// which the served artifacts hold; w1_2.kt keeps the app's cases.
class w1_2Library(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (c) {
            0 -> {
                val scope = p1 as ScopeReceiver
                val holder = p2 as z1_2
                // An empty save map becomes null, so nothing is written for a holder with no saved
                // state.
                return holder.performSave().takeIf { it.isNotEmpty() }
            }

            3 -> {
                val scope = p1 as ScopeReceiver
                val indent = p2 as TextIndentation
                // The first-line indent comes first and the rest-line indent second; anything
                // reading this list back relies on that order.
                return listOf(
                    b0_2.a(PackedUnit(indent.firstLine), b0_2.x, scope),
                    b0_2.a(PackedUnit(indent.restLine), b0_2.x, scope),
                )
            }

            4 -> {
                val scope = p1 as ScopeReceiver
                val it = p2 as androidx.compose.ui.text.u0_2
                return it.a
            }

            10 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // p2 is ignored; the call always gets updateChangedFlags(1), whatever flags came
                // in.
                com.google.android.gms.internal.mlkit_common.r_2.a(composer, StringResources.updateChangedFlags(1))
                return Unit
            }

            18 -> {
                val node = p1 as com.google.maps.android.compose.k1_2
                val value = p2 as Float
                val map: MapHandle = node.b
                // A RemoteException from setZoomPreference is rethrown as the maps library's
                // unchecked RuntimeRemoteException, with the original as its cause.
                try {
                    map.delegate.setZoomPreference(value)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                return Unit
            }

            19 -> {
                val acc = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // This works as a fold step: once acc is true it stays true. Folding from false
                // therefore yields true if any element is a w_2; for example, [x, w_2, y] gives
                // true.
                return acc || element is kotlinx.coroutines.w_2
            }
        }
        return null
    }
}
