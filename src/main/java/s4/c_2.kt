package s4

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

/**
 * The app typography's file (app.theme3's Typography.kt; vc.c_2 in the newer build) under the name
 * the older lowered build gives it: `a` is its semibold form of a theme style.
 */
object c_2 {
    fun a(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

fun toTitleStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
