package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's text styles as screens take them from the theme's typography. The theme sets
 * Material's typography as it is (style.Fonts), so a typography style is the screen's style.
 */
object ThemeTextStyles {
    fun toTextStyle(style: TextStyle): TextStyle = style

    /** A style set off from the text around it: the same style, semibold. */
    fun emphasize(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)
}
