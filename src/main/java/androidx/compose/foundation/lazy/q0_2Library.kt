package androidx.compose.foundation.lazy

import android.os.RemoteException
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m3_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.k1_2
import io.Function2Alias
import kotlinx.coroutines.flow.internal.SafeCollector
import lists.ListUtils
import points.PackedPoint
import saving.ScopeReceiver
import textsize.TextSize
import textsize.TextUnitValue

// Library branches of the R8-merged holder q0_2, kept out of the build (excluded.txt): cases 0, 3,
// 4, 5, 15, 17 and the last are copies of library lambdas (LazyListState's saver, material3's sheet
// state saver, ui-text's TextUnit and TextFieldValue savers, maps-compose's marker position,
// kotlinx.coroutines' SafeCollector context check, runtime-saveable's mutable state saver), which
// the served artifacts hold; q0_2.kt keeps the app's cases.
class q0_2Library(@JvmField val c: Int) :
  Function2Alias<Any?, Any?, Any?> {

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (c) {
      0 -> {
        val scope = p1 as ScopeReceiver?
        val state = p2 as LazyListState
        // Saved as the pair [first visible index, scroll offset], in that order.
        ListUtils.toIntList(
          arrayOf(state.h(), state.i())
        )
      }
      3 -> {
        val scope = p1 as ScopeReceiver?
        (p2 as SheetState).e.g.value as SheetValue
      }
      4 -> {
        val scope = p1 as ScopeReceiver
        val textSize = p2 as TextSize?
        val unspecifiedValue = TextSize.Unspecified
        // A non-null unspecified size is stored as false instead of the [type, value] pair.
        if (textSize != null && TextSize.packedEquals(textSize.packedValue, unspecifiedValue)) {
          false
        } else {
          ListUtils.toList(
            arrayOf<Any?>(
              TextSize.typeOf(textSize!!.packedValue),
              androidx.compose.ui.text.b0_2.a(
                TextUnitValue(TextSize.valueOf(textSize.packedValue)),
                androidx.compose.ui.text.b0_2.y,
                scope,
              ),
            )
          )
        }
      }
      5 -> {
        val scope = p1 as ScopeReceiver
        val textFieldValue = p2 as androidx.compose.ui.text.input.TextFieldValue
        // Stored as [text, selection], each through its own saver and the same scope, so both
        // restore together.
        ListUtils.toList(
          arrayOf<Any?>(
            androidx.compose.ui.text.b0_2.a(
              textFieldValue.a,
              androidx.compose.ui.text.b0_2.a_6,
              scope,
            ),
            androidx.compose.ui.text.b0_2.a(
              androidx.compose.ui.text.p0_2(textFieldValue.b),
              androidx.compose.ui.text.b0_2.p,
              scope,
            ),
          )
        )
      }
      15 -> {
        val markerScope = p1 as k1_2
        val position = p2 as PackedPoint
        val delegate = markerScope.b
        // x and y are both unpacked from the one packed value before the remote call.
        val x = PackedPoint.getX(position.packedValue)
        val y = PackedPoint.getY(position.packedValue)
        try {
          // A RemoteException from the marker is rethrown as the maps library's
          // RuntimeRemoteException.
          delegate.remote.setPosition(x, y)
        } catch (e: RemoteException) {
          throw RuntimeRemoteException(e)
        }
        Unit
      }
      // Delegates directly to SafeCollector.c with the count and the context element.
      17 -> SafeCollector.c(p1 as Int, p2 as kotlin.coroutines.e_2.a_2)
      else -> {
        val scope = p1 as ScopeReceiver?
        val value = p2 as MutableState<*>?
        if (value !is androidx.compose.runtime.snapshots.r_2<*>) {
          throw IllegalArgumentException(
            "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"
          )
        }
        val current = value.value
        val saved = (androidx.compose.ui.text.input.TextFieldValue.d.c as Function2Alias<Any?, Any?, Any?>)
          .invoke(scope, current) ?: return null
        // The saved value is wrapped together with value.b(), so the m3_2 of the original state is
        // kept.
        MutableState(saved, value.b() as m3_2<Any?>)
      }
    }
  }
}
