// Stand-in for foundation's RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) in dp as
// one lowered build calls it (`a1.f_2.d(topStart, topEnd, bottomEnd, mask)`; bottomStart, left out
// of the shipped copy, is always its default 0): Java callers can't name the library's
// name-mangled dp overload.
package androidx.compose.foundation.shape.lowered

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedCornerShapeDp {
    @JvmStatic
    fun d(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int): RoundedCornerShape = RoundedCornerShape(
        topStart = if (mask and 1 != 0) 0.dp else topStart.dp,
        topEnd = if (mask and 2 != 0) 0.dp else topEnd.dp,
        bottomEnd = if (mask and 4 != 0) 0.dp else bottomEnd.dp,
        bottomStart = 0.dp,
    )
}
