package emoji

import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

/**
 * The emoji font of NetworkFontRequester's font family: a font whose typeface [typefaceLoader]
 * fetches (the downloadable Noto Color Emoji). Loaded asynchronously when [async] (the family's
 * next font stands in meanwhile), else blocking on first use.
 */
public class EmojiFont(
    typefaceLoader: TypefaceLoader,
    override val weight: FontWeight,
    async: Boolean,
) : AndroidFont(
    if (async) FontLoadingStrategy.Async else FontLoadingStrategy.Blocking,
    typefaceLoader,
    FontVariation.Settings(),
) {
    override val style: FontStyle = FontStyle.Normal
}
