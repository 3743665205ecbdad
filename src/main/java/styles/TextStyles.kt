package styles

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle
import app.theme3.withSemiBoldWeight

/**
 * The app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these screens
 * give it: their purple screen titles are its display style (vc.c_2.e), and a theme style passed
 * through the holder is its semibold form (vc.c_2.a).
 */
object TextStyles {
    val title: TextStyle get() = displayStyle

    fun adapt(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun adjust(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun emphasized(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun of(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
