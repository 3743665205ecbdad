package typography

import androidx.compose.ui.text.TextStyle
import app.theme3.displayStyle
import app.theme3.withSemiBoldWeight

// More of the app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these
// screens give it: a theme style passed through is its semibold form (vc.c_2.a); the purple screen
// titles are its display style (vc.c_2.e).

fun appTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun captionTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun commandStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun deadlineTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun editorTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun headerTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun inputTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun labelTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun themedTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun titleStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun emphasized(style: TextStyle): TextStyle = style.withSemiBoldWeight()
@JvmName("emphasizedOf")
fun TextStyle.emphasized(): TextStyle = withSemiBoldWeight()
fun TextStyle.bubbleStyle(): TextStyle = withSemiBoldWeight()
fun TextStyle.compact(): TextStyle = withSemiBoldWeight()
fun TextStyle.withoutFontPadding(): TextStyle = withSemiBoldWeight()

val headlineTextStyle: TextStyle get() = displayStyle

object BooperType {
    val DeviceVerificationHeader: TextStyle get() = displayStyle
}

object ThemeTextStyles {
    fun resolve(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun emphasize(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

object TypographyStyles {
    fun listItemStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
fun TextStyle.adjusted(): TextStyle = withSemiBoldWeight()
