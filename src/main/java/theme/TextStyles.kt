package theme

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
    val heading: TextStyle get() = displayStyle

    fun buttonLabel(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun compact(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun normalized(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun resolve(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun styled(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun toTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun withDefaults(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
