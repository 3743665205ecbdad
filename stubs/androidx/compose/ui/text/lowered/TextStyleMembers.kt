// Stand-in: TextStyle's copy as the lowered code calls it (`z_2.a(...)`, `q0_2.a(...)`, the `$default`
// copy), in the three argument orders the app's files use (Compose 1.7+ with the font style and
// platform style, and the two older builds'), with the mask bits of the library's parameter
// order (color 0, fontSize 1, fontWeight 2, fontStyle 3, fontFamily 5, letterSpacing 7, textAlign 15,
// lineHeight 17, platformStyle 19; a set bit keeps the style's own value). Callers import androidx.compose.ui.text.lowered.*.
@file:JvmName("TextStyleMembers")

package androidx.compose.ui.text.lowered

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.textAlignOf
import androidx.compose.foundation.lowered.textUnitOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** style.copy(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight) by mask (Composer `f_2` files) */
fun TextStyle.Companion.a(
    style: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
    textAlign: Int, lineHeight: Any?, x: Any?, y: Any?, mask: Int,
): TextStyle = style.copy(
    color = if (isDefault(mask, 0)) style.color else colorOf(color),
    fontSize = if (isDefault(mask, 1)) style.fontSize else textUnitOf(fontSize),
    fontWeight = if (isDefault(mask, 2)) style.fontWeight else fontWeight,
    fontFamily = if (isDefault(mask, 5)) style.fontFamily else fontFamily,
    letterSpacing = if (isDefault(mask, 7)) style.letterSpacing else textUnitOf(letterSpacing),
    textAlign = if (isDefault(mask, 15)) style.textAlign else textAlignOf(textAlign) ?: style.textAlign,
    lineHeight = if (isDefault(mask, 17)) style.lineHeight else textUnitOf(lineHeight),
)

/**
 * style.copy(color) as the oldest lowered code (Composer `e_2`) calls it: a(0, mask, color, ..., style, ...);
 * its files pass only the colour (mask 0xFFFFFE), the other arguments keep the style's values.
 */
fun TextStyle.Companion.a(
    unused: Int, mask: Int, color: Any?, b: Any?, c: Any?, d: Any?, e: Any?, style: TextStyle, x: Any?, y: Any?, z: Any?,
): TextStyle = style.copy(color = if (isDefault(mask, 0)) style.color else colorOf(color))

/** style.copy(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight, platformStyle) by mask (Compose 1.7+ files) */
fun TextStyle.Companion.a(
    style: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, fontFamily: FontFamily?,
    letterSpacing: Any?, textAlign: Int, lineHeight: Any?, platformStyle: Any?, y: Any?, mask: Int,
): TextStyle = style.copy(
    color = if (isDefault(mask, 0)) style.color else colorOf(color),
    fontSize = if (isDefault(mask, 1)) style.fontSize else textUnitOf(fontSize),
    fontWeight = if (isDefault(mask, 2)) style.fontWeight else fontWeight,
    fontStyle = if (isDefault(mask, 3)) style.fontStyle else fontStyle as? FontStyle,
    fontFamily = if (isDefault(mask, 5)) style.fontFamily else fontFamily,
    letterSpacing = if (isDefault(mask, 7)) style.letterSpacing else textUnitOf(letterSpacing),
    textAlign = if (isDefault(mask, 15)) style.textAlign else textAlignOf(textAlign) ?: style.textAlign,
    lineHeight = if (isDefault(mask, 17)) style.lineHeight else textUnitOf(lineHeight),
    platformStyle = if (isDefault(mask, 19)) style.platformStyle else platformStyle as? PlatformTextStyle,
)
