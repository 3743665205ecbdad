package textstyles

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

// The app typography's one-argument style helper (app.theme3's withSemiBoldWeight, which the
// minified screens call as vc.c_2.a on a theme style) under the names these screens give it.

object TextStyleAdjustments {
    fun adjust(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

fun TextStyle.emphasized(): TextStyle = withSemiBoldWeight()

fun TextStyle.countStyle(): TextStyle = withSemiBoldWeight()
