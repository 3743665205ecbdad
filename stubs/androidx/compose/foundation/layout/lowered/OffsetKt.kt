// Stand-in for foundation-layout's OffsetKt facade (Kotlin callers change the import):
// b(modifier, offset) = Modifier.offset { offset } (the lambda gives the boxed IntOffset).
package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

object OffsetKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(modifier: Modifier, offset: Function1<*, *>): Modifier =
        modifier.offset(offset as Density.() -> IntOffset)
}
