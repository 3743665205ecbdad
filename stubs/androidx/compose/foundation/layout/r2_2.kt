// Stand-in: `androidx.compose.foundation.layout.r2_2` is the minified PaddingKt of the lowered code
// of Compose 1.7+; each member hands on to the library's padding modifier or PaddingValues. Dp
// arguments come as plain numbers; a `$default` form takes the mask of the arguments left out
// (bit 0 = first), which are 0.dp.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object r2_2 {
    private fun dp(value: Number): Dp = Dp(value.toFloat())
    private fun dpOr(mask: Int, bit: Int, value: Number): Dp = if (mask and (1 shl bit) != 0) Dp(0f) else dp(value)

    /** PaddingValues(horizontal, vertical) with defaults; the lowered call passes the mask first */
    @JvmStatic fun a(mask: Int, value: Number): PaddingValues =
        if (mask and 1 == 0) PaddingValues(horizontal = dp(value), vertical = Dp(0f))
        else PaddingValues(horizontal = Dp(0f), vertical = dpOr(mask, 1, value))
    /** PaddingValues(start, top, end, bottom) with defaults */
    @JvmStatic fun b(start: Number, top: Number, end: Number, bottom: Number, mask: Int): PaddingValues =
        PaddingValues(dpOr(mask, 0, start), dpOr(mask, 1, top), dpOr(mask, 2, end), dpOr(mask, 3, bottom))
    /** padding(paddingValues) */
    @JvmStatic fun e(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)
    /** padding(all) */
    @JvmStatic fun f(modifier: Modifier, all: Number): Modifier = modifier.padding(dp(all))
    /** padding(horizontal, vertical) */
    @JvmStatic fun g(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(dp(horizontal), dp(vertical))
    /** padding(horizontal, vertical) with defaults */
    @JvmStatic fun h(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(dpOr(mask, 0, horizontal), dpOr(mask, 1, vertical))
    /** padding(start, top, end, bottom) */
    @JvmStatic fun i(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): Modifier =
        modifier.padding(dp(start), dp(top), dp(end), dp(bottom))
    /** padding(start, top, end, bottom) with defaults */
    @JvmStatic fun j(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(dpOr(mask, 0, start), dpOr(mask, 1, top), dpOr(mask, 2, end), dpOr(mask, 3, bottom))
}
