package textstyles

import androidx.compose.ui.text.TextStyle
import app.theme3.withDefaultTextIndent
import app.theme3.withEmptyTextIndent
import app.theme3.withSemiBoldWeight

/**
 * The app typography's style functions (app.theme3's Typography.kt, shipped as vc.c_2) under the
 * names the popover, connect and member list screens give them.
 */
object Typography {
    fun baseTypography(style: TextStyle): TextStyle = style.withSemiBoldWeight()

    fun dateStyle(style: TextStyle): TextStyle = style.withDefaultTextIndent()

    fun timestampStyle(style: TextStyle): TextStyle = style.withEmptyTextIndent()
}
