// Stand-in for foundation-layout's SizeKt facade with the minified members of the older lowered
// code (Composer `f_2`, `g.a_2.c`); each hands on to the real size modifier. Dp arguments come as
// plain numbers; a `$default` form takes the mask of the arguments left out (bit 0 = first).
package androidx.compose.foundation.layout.lowered.f2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object SizeKt {
    private fun dp(value: Number): Dp = Dp(value.toFloat())
    private fun dpOr(mask: Int, bit: Int, value: Number): Dp = if (mask and (1 shl bit) != 0) Dp.Unspecified else dp(value)

    /** FillWholeMaxSize: Modifier.fillMaxSize() */
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    /** fillMaxWidth(fraction) */
    @JvmStatic fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /** height(dp) */
    @JvmStatic fun g(modifier: Modifier, height: Number): Modifier = modifier.height(dp(height))
    /** size(dp) */
    @JvmStatic fun p(modifier: Modifier, size: Number): Modifier = modifier.size(dp(size))
    /** size(width, height) */
    @JvmStatic fun q(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(dp(width), dp(height))
    /** width(dp) */
    @JvmStatic fun t(modifier: Modifier, width: Number): Modifier = modifier.width(dp(width))
    /** widthIn(min, max) */
    @JvmStatic fun u(modifier: Modifier, min: Number, max: Number): Modifier = modifier.widthIn(dp(min), dp(max))
    /** widthIn(min, max) with defaults */
    @JvmStatic fun v(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.widthIn(dpOr(mask, 0, min), dpOr(mask, 1, max))
}
