package vc

import androidx.compose.ui.text.TextStyle
import app.theme3.withEmptyTextIndent
import app.theme3.withSemiBoldWeight

/**
 * The app typography's file (app.theme3's Typography.kt, shipped as vc.c_2): `e` is its
 * display style (the onboarding titles), `a` its semibold form of a style, `c` its style with the
 * empty text indent (the message timestamps).
 */
object ThemeTypography {
    val e: TextStyle get() = app.theme3.displayStyle

    fun a(style: TextStyle): TextStyle = style.withSemiBoldWeight()

    fun c(style: TextStyle): TextStyle = style.withEmptyTextIndent()
}
