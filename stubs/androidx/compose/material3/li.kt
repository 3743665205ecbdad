// Stand-in for material3's Text.kt facade under its minified name `li`, as the app's lowered code
// calls it: `a` is LocalTextStyle, `b` and `c` are the lowered Text(String) and
// Text(AnnotatedString) calls (the shipped copies left out the parameters no caller set:
// autoSize and textDecoration, and for `c` also fontStyle, fontWeight and fontFamily). The
// default masks keep the library's bit positions; the real Text runs from the passed Composer.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.lowered.textAlignOf
import androidx.compose.foundation.lowered.textOverflowOf
import androidx.compose.foundation.lowered.textUnitOf
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object li {
    /** LocalTextStyle. */
    @JvmField
    val a: ProvidableCompositionLocal<TextStyle> = LocalTextStyle

    /**
     * Text(String). Mask bits: text 0, modifier 1, color 2, fontSize 4, fontStyle 5, fontWeight 6,
     * fontFamily 7, letterSpacing 8, textAlign 10, lineHeight 11, overflow 12, softWrap 13,
     * maxLines 14, minLines 15, onTextLayout 16, style 17.
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String,
        modifier: Any?,
        color: Any?,
        fontSize: Any?,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Any?,
        textAlign: Any?,
        lineHeight: Any?,
        overflow: Any?,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = invokeLowered(composer) {
        Text(
            text = text,
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 2)) Color.Unspecified else colorOf(color),
            fontSize = if (isDefault(default, 4)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = if (isDefault(default, 5)) null else fontStyle,
            fontWeight = if (isDefault(default, 6)) null else fontWeight,
            fontFamily = if (isDefault(default, 7)) null else fontFamily,
            letterSpacing = if (isDefault(default, 8)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textAlign = if (isDefault(default, 10)) null else textAlignOf(textAlign),
            lineHeight = if (isDefault(default, 11)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (isDefault(default, 12)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (isDefault(default, 13)) true else softWrap,
            maxLines = if (isDefault(default, 14)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(default, 15)) 1 else minLines,
            onTextLayout = if (isDefault(default, 16)) null else onTextLayout,
            style = if (isDefault(default, 17) || style == null) LocalTextStyle.current else style,
        )
    }

    /**
     * Text(AnnotatedString). Mask bits: text 0, modifier 1, color 2, fontSize 4, letterSpacing 8,
     * textAlign 10, lineHeight 11, overflow 12, softWrap 13, maxLines 14, minLines 15,
     * inlineContent 16, onTextLayout 17, style 18.
     */
    @JvmStatic
    fun c(
        text: AnnotatedString,
        modifier: Any?,
        color: Any?,
        fontSize: Any?,
        letterSpacing: Any?,
        textAlign: Any?,
        lineHeight: Any?,
        overflow: Any?,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = invokeLowered(composer) {
        Text(
            text = text,
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 2)) Color.Unspecified else colorOf(color),
            fontSize = if (isDefault(default, 4)) TextUnit.Unspecified else textUnitOf(fontSize),
            letterSpacing = if (isDefault(default, 8)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textAlign = if (isDefault(default, 10)) null else textAlignOf(textAlign),
            lineHeight = if (isDefault(default, 11)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (isDefault(default, 12)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (isDefault(default, 13)) true else softWrap,
            maxLines = if (isDefault(default, 14)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(default, 15)) 1 else minLines,
            inlineContent = if (isDefault(default, 16) || inlineContent == null) mapOf() else inlineContent,
            onTextLayout = if (isDefault(default, 17) || onTextLayout == null) ({}) else onTextLayout,
            style = if (isDefault(default, 18) || style == null) LocalTextStyle.current else style,
        )
    }
}
