// Stand-in for foundation-layout's PaddingKt facade as the oldest lowered code (Composer `e_2`)
// calls it (its letters one before the older build's): e(modifier, paddingValues) = padding,
// h(modifier, horizontal, vertical, mask) = padding(horizontal, vertical) with defaults,
// j(modifier, start, top, end, bottom, mask) = padding(start, top, end, bottom) with defaults
// (a set mask bit leaves that side at 0). Callers' import line changes to this package.
package androidx.compose.foundation.layout.lowered.e2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object PaddingKt {
    private fun dpOr(mask: Int, bit: Int, value: Number): Dp = if (mask and (1 shl bit) != 0) Dp(0f) else Dp(value.toFloat())

    @JvmStatic fun e(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    @JvmStatic fun h(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(dpOr(mask, 0, horizontal), dpOr(mask, 1, vertical))

    @JvmStatic fun j(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(dpOr(mask, 0, start), dpOr(mask, 1, top), dpOr(mask, 2, end), dpOr(mask, 3, bottom))
}
