package tokens

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle

/**
 * The app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these screens
 * give it: their purple screen titles are its display style (vc.c_2.e), and a theme style passed
 * through the holder is its semibold form (vc.c_2.a).
 */
object TextStyles {
    val BodyLarge: TextStyle get() = displayStyle
}
