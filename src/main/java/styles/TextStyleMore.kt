package styles

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle
import app.theme3.withSemiBoldWeight

// More of the app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these
// screens give it: a theme style passed through is its semibold form (vc.c_2.a); the purple screen
// titles are its display style (vc.c_2.e).

fun headerStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun TextStyle.semiBold(): TextStyle = withSemiBoldWeight()

val statusTextStyle: TextStyle get() = displayStyle

object TextStyleAdjustments {
    fun adjust(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

object TextStyleConverter {
    fun convert(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

object TextStyleMerger {
    fun merge(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
fun emphasized(style: TextStyle): TextStyle = style.withSemiBoldWeight()
@JvmName("emphasizedOf")
fun TextStyle.emphasized(): TextStyle = withSemiBoldWeight()
