package textstyle

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

// More of the app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these
// screens give it: a theme style passed through is its semibold form (vc.c_2.a); the purple screen
// titles are its display style (vc.c_2.e).

fun adjustTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun buttonTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun captionStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun cardTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun menuTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun resolveTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun sectionTitleStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun emphasized(style: TextStyle): TextStyle = style.withSemiBoldWeight()
@JvmName("emphasizedOf")
fun TextStyle.emphasized(): TextStyle = withSemiBoldWeight()
fun TextStyle.contentDirection(): TextStyle = withSemiBoldWeight()
fun TextStyle.medium(): TextStyle = withSemiBoldWeight()
fun TextStyle.normalized(): TextStyle = withSemiBoldWeight()
fun TextStyle.toAppStyle(): TextStyle = withSemiBoldWeight()
fun TextStyle.withAppDefaults(): TextStyle = withSemiBoldWeight()

object TextStyleUtils {
    fun applyStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
