package textstyles

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

// More of the app typography (app.theme3's Typography.kt, shipped as vc.c_2) under the names these
// screens give it: a theme style passed through is its semibold form (vc.c_2.a); the purple screen
// titles are its display style (vc.c_2.e).

fun actionTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun adjustTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun appTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun footerTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun headerTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun normalizeTextStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun reactionCountStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun timerStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
fun TextStyle.adjustedTextStyle(): TextStyle = withSemiBoldWeight()
fun TextStyle.bold(): TextStyle = withSemiBoldWeight()
fun TextStyle.normalized(): TextStyle = withSemiBoldWeight()
fun TextStyle.themed(): TextStyle = withSemiBoldWeight()
fun TextStyle.toHighlightStyle(): TextStyle = withSemiBoldWeight()
fun TextStyle.toNoticeStyle(): TextStyle = withSemiBoldWeight()

object TextStyleHelper {
    fun adjust(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

object TextStyleTweaks {
    fun metaStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun replyStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}
