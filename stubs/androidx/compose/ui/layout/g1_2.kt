// Stand-in: `androidx.compose.ui.layout.g1_2`, the lowered code's OnRemeasuredModifierKt:
// a(modifier, onSizeChanged) = modifier.onSizeChanged(onSizeChanged).
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

@Suppress("UNCHECKED_CAST")
object g1_2 {
    @JvmStatic
    fun a(modifier: Modifier, onSizeChanged: Function1<*, *>): Modifier =
        modifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit)
}
