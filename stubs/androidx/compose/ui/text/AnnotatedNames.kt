// Stand-ins: minified text names of the older lowered code (Composers `f_2` and `e_2`), typealiases
// since the library's objects flow through: a_2 = AnnotatedString (`a_2(text, spanStyles, mask)` is
// its `$default` constructor; `a_2.a_3()` makes a Builder, whose members are extensions in
// androidx.compose.ui.text.lowered), r_2 (f_2) and q_2 (e_2) = SpanStyle, whose `$default`
// constructor takes (color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
// fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList,
// background, textDecoration, shadow, mask), colours and text units as packed Longs or boxed;
// a set mask bit i leaves parameter i at its default.
package androidx.compose.ui.text

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.textUnitOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

typealias a_2 = AnnotatedString
typealias r_2 = SpanStyle
typealias q_2 = SpanStyle

/** AnnotatedString(text) (span styles given only when their mask bit is clear) */
@Suppress("UNCHECKED_CAST")
fun a_2(text: String, spanStyles: List<*>?, mask: Int): AnnotatedString =
    if (isDefault(mask, 1) || spanStyles == null) AnnotatedString(text)
    else AnnotatedString(text, spanStyles as List<AnnotatedString.Range<SpanStyle>>)

fun r_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Any?, baselineShift: Any?, textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?, background: Any?, textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle = SpanStyle(
    color = if (isDefault(mask, 0)) Color.Unspecified else colorOf(color),
    fontSize = if (isDefault(mask, 1)) TextUnit.Unspecified else textUnitOf(fontSize),
    fontWeight = if (isDefault(mask, 2)) null else fontWeight,
    fontStyle = if (isDefault(mask, 3)) null else fontStyle as? FontStyle,
    fontSynthesis = if (isDefault(mask, 4)) null else fontSynthesis as? FontSynthesis,
    fontFamily = if (isDefault(mask, 5)) null else fontFamily,
    fontFeatureSettings = if (isDefault(mask, 6)) null else fontFeatureSettings,
    letterSpacing = if (isDefault(mask, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
    baselineShift = if (isDefault(mask, 8)) null else baselineShift as? BaselineShift,
    textGeometricTransform = if (isDefault(mask, 9)) null else textGeometricTransform,
    localeList = if (isDefault(mask, 10)) null else localeList,
    background = if (isDefault(mask, 11)) Color.Unspecified else colorOf(background),
    textDecoration = if (isDefault(mask, 12)) null else textDecoration,
    shadow = if (isDefault(mask, 13)) null else shadow,
)

fun q_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Any?, baselineShift: Any?, textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?, background: Any?, textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle = r_2(
    color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift,
    textGeometricTransform, localeList, background, textDecoration, shadow, mask,
)
