package typography

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle
import app.theme3.withSemiBoldWeight

// The app typography's one-argument style helper (app.theme3's withSemiBoldWeight, the first of its
// style functions, which the minified screens call as vc.c_2.a on a theme style) under the names
// these screens give it.

object TextStyles {
    // The purple screen titles: the typography's display style (vc.c_2.e).
    val title: TextStyle get() = displayStyle
    val heading: TextStyle get() = displayStyle
    val headingStyle: TextStyle get() = displayStyle

    fun adjust(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun adjusted(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun resolve(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun themed(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

fun TextStyle.toTitleStyle(): TextStyle = withSemiBoldWeight()

fun messageTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()

fun deriveTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()

fun adjustTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
