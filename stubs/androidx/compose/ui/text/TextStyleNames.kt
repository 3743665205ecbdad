// Stand-in: `androidx.compose.ui.text.z_2` is the minified TextStyle of the older lowered code
// (Composers `f_2` and `e_2`) (typealias: the library's text styles flow through). Its `$default`
// constructor, as the app's lowered files pass it, is z_2(color, fontSize, fontWeight, fontFamily,
// letterSpacing, textAlign, lineHeight, x[, y], mask), with the mask bits of the library's
// parameter order (color 0, fontSize 1, fontWeight 2, fontFamily 5, letterSpacing 7, textAlign 15,
// lineHeight 17; a set bit means the default); x and y are left to their defaults. Colours and text
// units come as packed Longs or boxed. Its copy, `z_2.a(...)`, is an extension in
// androidx.compose.ui.text.lowered.
package androidx.compose.ui.text

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.textAlignOf
import androidx.compose.foundation.lowered.textUnitOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

typealias z_2 = TextStyle

fun z_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
    textAlign: Int, lineHeight: Any?, x: Any?, mask: Int,
): TextStyle = TextStyle(
    color = if (isDefault(mask, 0)) Color.Unspecified else colorOf(color),
    fontSize = if (isDefault(mask, 1)) TextUnit.Unspecified else textUnitOf(fontSize),
    fontWeight = if (isDefault(mask, 2)) null else fontWeight,
    fontFamily = if (isDefault(mask, 5)) null else fontFamily,
    letterSpacing = if (isDefault(mask, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
    textAlign = if (isDefault(mask, 15)) TextAlign.Unspecified else textAlignOf(textAlign) ?: TextAlign.Unspecified,
    lineHeight = if (isDefault(mask, 17)) TextUnit.Unspecified else textUnitOf(lineHeight),
)

fun z_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
    textAlign: Int, lineHeight: Any?, x: Any?, y: Any?, mask: Int,
): TextStyle = z_2(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, x, mask)
