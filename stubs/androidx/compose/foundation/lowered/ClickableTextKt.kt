// Stand-in for foundation's ClickableText.kt facade (ClickableTextKt), which Kotlin source can't
// name, with the member the app's lowered code calls: `a` ClickableText(text, modifier, style,
// softWrap, overflow, maxLines, onTextLayout, onClick) with its default mask (bits in that order).
@file:Suppress("DEPRECATION")

package androidx.compose.foundation.lowered

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object ClickableTextKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        text: AnnotatedString, modifier: Any?, style: TextStyle?, softWrap: Boolean, overflow: Any?, maxLines: Int,
        onTextLayout: Function1<*, *>?, onClick: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) = invokeLowered(composer) {
        ClickableText(
            text = text,
            modifier = modifierOf(modifier),
            style = if (isDefault(default, 2) || style == null) TextStyle.Default else style,
            softWrap = if (isDefault(default, 3)) true else softWrap,
            overflow = if (isDefault(default, 4)) TextOverflow.Clip else textOverflowOf(overflow),
            maxLines = if (isDefault(default, 5)) Int.MAX_VALUE else maxLines,
            onTextLayout = if (isDefault(default, 6) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
            onClick = onClick as (Int) -> Unit,
        )
    }
}
