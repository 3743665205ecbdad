/*
 * Named accent colors, collected in a fixed order into one 12-entry list.
 */
package avatar.colors

import androidx.compose.ui.graphics.Color

object PaletteColors {
    val indigo = Color(0xFF6A4BE5)
    val magenta = Color(0xFFD833CA)
    val red = Color(0xFFCD1557)
    val orange = Color(0xFFF54C03)
    val amber = Color(0xFFEBAA00)
    val green = Color(0xFF19BA3B)
    val blue = Color(0xFF0D4FFB)

    /**
     * Full color palette
     */
    val palette = listOf(
        indigo, Color(0xFF9745EA), magenta, red, orange, amber,
        Color(0xFF7BD20B), green, Color(0xFF1AB5A2), Color(0xFF19C9D4), Color(0xFF086CE1), blue
    )
}
