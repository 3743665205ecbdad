package s4

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

/**
 * The app typography's file (app.theme3's Typography.kt; vc.c_2 in the newer build) as the older
 * lowered build ships it (s4.c_2): `a` is its semibold form of a theme style.
 */
object ThemeTypography {
    fun a(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

fun toTitleStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
