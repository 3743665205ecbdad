// Stand-in for compose material's Text.kt facade under its minified name `l4_2`, as the app's
// lowered code calls it: `a` ProvideTextStyle(value, content), `b` the lowered Text(String) whose
// shipped copy left out fontStyle, fontWeight, fontFamily and textDecoration (mask bits keep the
// library's places: text 0, modifier 1, color 2, fontSize 3, letterSpacing 7, textAlign 9,
// lineHeight 10, overflow 11, softWrap 12, maxLines 13, minLines 14, onTextLayout 15, style 16).
package androidx.compose.material

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.lowered.textAlignOf
import androidx.compose.foundation.lowered.textOverflowOf
import androidx.compose.foundation.lowered.textUnitOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object l4_2 {
    @JvmStatic
    fun a(value: TextStyle, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        invokeLowered(composer) { ProvideTextStyle(value) { content(currentComposer, 0) } }

    @JvmStatic
    fun b(
        text: String, modifier: Any?, color: Any?, fontSize: Any?, letterSpacing: Any?, textAlign: Any?,
        lineHeight: Any?, overflow: Any?, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        Text(
            text = text,
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 2)) Color.Unspecified else colorOf(color),
            fontSize = if (isDefault(default, 3)) TextUnit.Unspecified else textUnitOf(fontSize),
            letterSpacing = if (isDefault(default, 7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textAlign = if (isDefault(default, 9)) null else textAlignOf(textAlign),
            lineHeight = if (isDefault(default, 10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (isDefault(default, 11)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (isDefault(default, 12)) true else softWrap,
            maxLines = if (isDefault(default, 13)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(default, 14)) 1 else minLines,
            onTextLayout = if (isDefault(default, 15) || onTextLayout == null) ({}) else onTextLayout,
            style = if (isDefault(default, 16) || style == null) LocalTextStyle.current else style,
        )
    }
}
