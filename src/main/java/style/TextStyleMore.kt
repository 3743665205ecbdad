package style

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

// More of the app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these
// screens give it: a theme style passed through is its semibold form (vc.c_2.a); the purple screen
// titles are its display style (vc.c_2.e).

fun TextStyle.toTextStyle(): TextStyle = withSemiBoldWeight()
fun withAppTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
