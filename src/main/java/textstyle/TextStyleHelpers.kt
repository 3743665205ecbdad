package textstyle

import androidx.compose.ui.text.TextStyle
import app.theme3.withSemiBoldWeight

// The app typography's style helpers under the names these screens give them: the semibold form of
// a theme style (app.theme3's withSemiBoldWeight), and digits of one width for running times.

object TextStyles {
    fun adjust(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun build(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun buttonLabel(style: TextStyle): TextStyle = style.withSemiBoldWeight()
    fun resolve(style: TextStyle): TextStyle = style.withSemiBoldWeight()
}

fun senderNameStyle(style: TextStyle): TextStyle = style.withSemiBoldWeight()

fun TextStyle.tabularNumbers(): TextStyle = copy(fontFeatureSettings = "tnum")
