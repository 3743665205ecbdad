// Stand-in for material3's Text.kt facade (TextKt), which Kotlin source can't name, with the
// minified members that the app's lowered code calls: `a` is ProvideTextStyle, `b` the lowered
// Text(String) (20 arguments: the trimmed copy that `li.b` also is; 21 arguments: all 17
// parameters of the Text without autoSize), `c` the lowered Text(AnnotatedString) without
// autoSize (18 parameters), `Text` the 21-argument form with named arguments. Default masks keep
// the library's bit positions; the real composables run from the passed Composer.
package androidx.compose.material3.lowered

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.lowered.textAlignOf
import androidx.compose.foundation.lowered.textOverflowOf
import androidx.compose.foundation.lowered.textUnitOf
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.li
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object TextKt {
    /** ProvideTextStyle(value, content). */
    @JvmStatic
    fun a(value: TextStyle, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        invokeLowered(composer) { ProvideTextStyle(value) { content(currentComposer, 0) } }

    /** The trimmed Text(String) of `li.b`. */
    @JvmStatic
    fun b(
        text: String, modifier: Any?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?, textAlign: Any?,
        lineHeight: Any?, overflow: Any?, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = li.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )

    /**
     * Text(String) with all 17 parameters. Mask bits: text 0, modifier 1, color 2, fontSize 3,
     * fontStyle 4, fontWeight 5, fontFamily 6, letterSpacing 7, textDecoration 8, textAlign 9,
     * lineHeight 10, overflow 11, softWrap 12, maxLines 13, minLines 14, onTextLayout 15, style 16.
     */
    @JvmStatic
    fun b(
        text: String, modifier: Any?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Any?,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        Text(
            text = text,
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 2)) Color.Unspecified else colorOf(color),
            fontSize = if (isDefault(default, 3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (isDefault(default, 4)) null else fontStyle,
            fontWeight = if (isDefault(default, 5)) null else fontWeight,
            fontFamily = if (isDefault(default, 6)) null else fontFamily,
            letterSpacing = if (isDefault(default, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (isDefault(default, 8)) null else textDecoration,
            textAlign = if (isDefault(default, 9)) null else textAlignOf(textAlign),
            lineHeight = if (isDefault(default, 10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (isDefault(default, 11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (isDefault(default, 12)) true else softWrap,
            maxLines = if (isDefault(default, 13)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(default, 14)) 1 else minLines,
            onTextLayout = if (isDefault(default, 15)) null else onTextLayout,
            style = if (isDefault(default, 16) || style == null) LocalTextStyle.current else style,
        )
    }

    /** The same call as the 21-argument [b], written with named arguments. */
    @JvmStatic
    fun Text(
        text: String, modifier: Any?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Any?,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )

    /**
     * Text(AnnotatedString) without autoSize. Mask bits: text 0, modifier 1, color 2, fontSize 3,
     * fontStyle 4, fontWeight 5, fontFamily 6, letterSpacing 7, textDecoration 8, textAlign 9,
     * lineHeight 10, overflow 11, softWrap 12, maxLines 13, minLines 14, inlineContent 15,
     * onTextLayout 16, style 17.
     */
    @JvmStatic
    fun c(
        text: AnnotatedString, modifier: Any?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Any?,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        Text(
            text = text,
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 2)) Color.Unspecified else colorOf(color),
            fontSize = if (isDefault(default, 3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (isDefault(default, 4)) null else fontStyle,
            fontWeight = if (isDefault(default, 5)) null else fontWeight,
            fontFamily = if (isDefault(default, 6)) null else fontFamily,
            letterSpacing = if (isDefault(default, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (isDefault(default, 8)) null else textDecoration,
            textAlign = if (isDefault(default, 9)) null else textAlignOf(textAlign),
            lineHeight = if (isDefault(default, 10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (isDefault(default, 11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (isDefault(default, 12)) true else softWrap,
            maxLines = if (isDefault(default, 13)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(default, 14)) 1 else minLines,
            inlineContent = if (isDefault(default, 15) || inlineContent == null) mapOf() else inlineContent,
            onTextLayout = if (isDefault(default, 16) || onTextLayout == null) ({}) else onTextLayout,
            style = if (isDefault(default, 17) || style == null) LocalTextStyle.current else style,
        )
    }
}
