// Stand-in for foundation-layout's PaddingKt facade with the minified members of the older lowered
// code (Composer `f_2`); each hands on to the real padding modifier. Dp arguments come as plain
// numbers; a `$default` form takes the mask of the arguments left out (bit 0 = first), which are 0.dp.
package androidx.compose.foundation.layout.lowered.f2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object PaddingKt {
    private fun dp(value: Number): Dp = Dp(value.toFloat())
    private fun dpOr(mask: Int, bit: Int, value: Number): Dp = if (mask and (1 shl bit) != 0) Dp(0f) else dp(value)

    /** padding(paddingValues) */
    @JvmStatic fun f(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)
    /** padding(all) */
    @JvmStatic fun g(modifier: Modifier, all: Number): Modifier = modifier.padding(dp(all))
    /** padding(horizontal, vertical) */
    @JvmStatic fun h(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(dp(horizontal), dp(vertical))
    /** padding(horizontal, vertical) with defaults */
    @JvmStatic fun i(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(dpOr(mask, 0, horizontal), dpOr(mask, 1, vertical))
    /** padding(start, top, end, bottom) with defaults */
    @JvmStatic fun k(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(dpOr(mask, 0, start), dpOr(mask, 1, top), dpOr(mask, 2, end), dpOr(mask, 3, bottom))
}
