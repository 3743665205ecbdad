// Stand-in: `androidx.activity.compose.d0_2` is a shipped minified holder of Compose's colour
// functions (androidx.compose.ui.graphics, served) as the lowered code holds colours, as packed
// Long values: h(argb Int) and l(argb Long) are Color(argb).value, P(packed) is its ARGB Int.
package androidx.activity.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object d0_2 {
    @JvmStatic fun h(argb: Int): Long = Color(argb).value.toLong()
    @JvmStatic fun l(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun P(packed: Long): Int = Color(packed.toULong()).toArgb()
}
