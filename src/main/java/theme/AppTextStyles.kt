package theme

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle
import app.theme3.withSemiBoldWeight

/**
 * The text styles the onboarding and verification screens name through this holder: their purple
 * screen titles are the app typography's display style (the same titles elsewhere take
 * app.theme3.displayStyle), and resolve sets a theme style in the semibold weight.
 */
object AppTextStyles {
    val screenTitle: TextStyle get() = displayStyle
    val title: TextStyle get() = displayStyle
    val headline: TextStyle get() = displayStyle
    val heading: TextStyle get() = displayStyle
    val headerStyle: TextStyle get() = displayStyle

    fun resolve(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
