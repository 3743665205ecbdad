// Stand-in for material3's TextFieldDefaults under its minified name `yh_2`, as the app's
// composable code calls it: `c(focusedTextColor, unfocusedTextColor)` is TextFieldDefaults.colors
// with those two text colours and the rest left at their defaults.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object yh_2 {
    @Composable
    fun c(focusedTextColor: Color, unfocusedTextColor: Color): TextFieldColors =
        TextFieldDefaults.colors(focusedTextColor = focusedTextColor, unfocusedTextColor = unfocusedTextColor)
}
