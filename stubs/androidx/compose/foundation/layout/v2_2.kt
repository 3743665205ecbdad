// Stand-in: `androidx.compose.foundation.layout.v2_2` is the minified PaddingValues of another
// lowered build (typealias: the library's padding values flow through); `v2_2(start, top, end,
// bottom)` and `v2_2(horizontal, vertical)` make one from dp values the lowered code holds as Floats.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

typealias v2_2 = PaddingValues

fun v2_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))

fun v2_2(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(Dp(horizontal), Dp(vertical))
