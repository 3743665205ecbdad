package theme

import androidx.compose.ui.text.TextStyle

/** The display style of the app typography (app.theme3) under the names the recovery, phone and verification screens give it. */
object BooperTypography {
    val displayStyle: TextStyle get() = app.theme3.displayStyle
    val font16: TextStyle get() = app.theme3.displayStyle
    val title: TextStyle get() = app.theme3.displayStyle
}
