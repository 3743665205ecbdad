package theme

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle
import app.theme3.withSemiBoldWeight

// More of the app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these
// screens give it: a theme style passed through is its semibold form (vc.c_2.a); the purple screen
// titles are its display style (vc.c_2.e).

fun baseTypography(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun buttonLabelStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun timerTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun toAppTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun TextStyle.emphasized(): TextStyle = withSemiBoldWeight()
fun TextStyle.withAppFont(): TextStyle = withSemiBoldWeight()
fun TextStyle.withButtonWeight(): TextStyle = withSemiBoldWeight()

object AppTypography {
    val headlineStyle: TextStyle get() = displayStyle
    val titleStyle: TextStyle get() = displayStyle
}
fun toTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun TextStyle.compact(): TextStyle = withSemiBoldWeight()
