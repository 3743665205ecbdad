// Stand-in for foundation's Border.kt facade under its minified name `n_2`, as the app's lowered
// code calls it: `a(modifier, width, color, shape)` Modifier.border(width, color, shape),
// `b(modifier, width, brush, shape)` Modifier.border(width, brush, shape), and `c(width, height)`
// the packed Size the border drawing takes (two floats in one Long, as Compose packs them).
package androidx.compose.foundation

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

object n_2 {
    @JvmStatic
    fun a(modifier: Modifier, width: Any?, color: Any?, shape: Shape): Modifier =
        modifier.border(dpOf(width), colorOf(color), shape)

    @JvmStatic
    fun b(modifier: Modifier, width: Any?, brush: Brush, shape: Shape): Modifier =
        modifier.border(dpOf(width), brush, shape)

    @JvmStatic
    fun c(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
