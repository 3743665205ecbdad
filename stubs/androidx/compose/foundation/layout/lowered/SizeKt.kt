// Stand-in for foundation-layout's SizeKt file facade (Kotlin can't see facades) with the minified
// members of the lowered code of Compose 1.7+ (`Modifier.a_2.c`, Composer `j`); each hands on to
// the real size modifier. Dp arguments come as plain numbers; a `$default` form takes the mask of
// the arguments left out (bit 0 = first). The older lowered code (Composer `f_2`) has its own
// letters: androidx.compose.foundation.layout.lowered.f2.SizeKt.
package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object SizeKt {
    private fun dp(value: Number): Dp = Dp(value.toFloat())
    private fun dpOr(mask: Int, bit: Int, value: Number): Dp = if (mask and (1 shl bit) != 0) Dp.Unspecified else dp(value)

    /** FillWholeMaxSize, the facade's fillMaxSize() modifier field */
    @JvmField val b: Modifier = Modifier.fillMaxSize()

    /** defaultMinSize(minWidth, minHeight) with defaults */
    @JvmStatic fun b(modifier: Modifier, minWidth: Number, minHeight: Number, mask: Int): Modifier =
        modifier.defaultMinSize(dpOr(mask, 0, minWidth), dpOr(mask, 1, minHeight))
    /** fillMaxSize(fraction) */
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    /** fillMaxHeight(fraction) */
    @JvmStatic fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    /** fillMaxWidth(fraction) */
    @JvmStatic fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /** height(dp) */
    @JvmStatic fun g(modifier: Modifier, height: Number): Modifier = modifier.height(dp(height))
    /** heightIn(min, max) */
    @JvmStatic fun h(modifier: Modifier, min: Number, max: Number): Modifier = modifier.heightIn(dp(min), dp(max))
    /** heightIn(min, max) with defaults */
    @JvmStatic fun i(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.heightIn(dpOr(mask, 0, min), dpOr(mask, 1, max))
    /** requiredSize(dp) */
    @JvmStatic fun k(modifier: Modifier, size: Number): Modifier = modifier.requiredSize(dp(size))
    /** requiredSizeIn(minWidth, minHeight, maxWidth, maxHeight) with defaults */
    @JvmStatic fun m(modifier: Modifier, minWidth: Number, minHeight: Number, maxWidth: Number, maxHeight: Number, mask: Int): Modifier =
        modifier.requiredSizeIn(dpOr(mask, 0, minWidth), dpOr(mask, 1, minHeight), dpOr(mask, 2, maxWidth), dpOr(mask, 3, maxHeight))
    /** size(dp) */
    @JvmStatic fun o(modifier: Modifier, size: Number): Modifier = modifier.size(dp(size))
    /** size(width, height) */
    @JvmStatic fun p(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(dp(width), dp(height))
    /** sizeIn(minWidth, minHeight, maxWidth, maxHeight) with defaults */
    @JvmStatic fun r(modifier: Modifier, minWidth: Number, minHeight: Number, maxWidth: Number, maxHeight: Number, mask: Int): Modifier =
        modifier.sizeIn(dpOr(mask, 0, minWidth), dpOr(mask, 1, minHeight), dpOr(mask, 2, maxWidth), dpOr(mask, 3, maxHeight))
    /** width(dp) */
    @JvmStatic fun s(modifier: Modifier, width: Number): Modifier = modifier.width(dp(width))
    /** widthIn(min, max) */
    @JvmStatic fun t(modifier: Modifier, min: Number, max: Number): Modifier = modifier.widthIn(dp(min), dp(max))
    /** widthIn(min, max) with defaults */
    @JvmStatic fun u(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.widthIn(dpOr(mask, 0, min), dpOr(mask, 1, max))
    /** wrapContentSize() with both arguments left out */
    @JvmStatic fun w(modifier: Modifier, mask: Int): Modifier = modifier.wrapContentSize()
    /** wrapContentWidth() */
    @JvmStatic fun x(modifier: Modifier): Modifier = modifier.wrapContentWidth()

    // Readable names, for callers whose import changes to this facade.
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic fun sizeIn(modifier: Modifier, minWidth: Number, minHeight: Number, maxWidth: Number, maxHeight: Number): Modifier =
        modifier.sizeIn(dp(minWidth), dp(minHeight), dp(maxWidth), dp(maxHeight))
}
