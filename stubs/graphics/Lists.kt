// Stand-in: `graphics.Lists` is Compose graphics' colour file facade (ColorKt, served) under the
// name the second app theme (ui/theme/Theme.kt) calls it by: color(argb) and colorOf(argb) make a
// Color of an ARGB value, toArgb(packed) gives a packed colour (H_2's Longs) as an ARGB int.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object Lists {
    fun color(argb: Long): Color = Color(argb)

    fun colorOf(argb: Int): Color = Color(argb)

    fun toArgb(packed: Long): Int = Color(packed.toULong()).toArgb()
}
