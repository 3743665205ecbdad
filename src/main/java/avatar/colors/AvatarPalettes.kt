/*
 * Maps avatar names to two-color gradients by hashing the name into a fixed list of palettes, and
 * keeps a separate default pair for the shared gradient helper.
 */
package avatar.colors

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Every palette is a two-stop list, ordered lighter stop first then darker.
 */
object AvatarPalettes {
    /**
     * Default gradient (simple 2-color)
     */
    val defaultPalette = listOf(Color(0xFF6953F2), Color(0xFF0D4FFB))

    /**
     * Gradient palettes, picked by string hash
     */
    val palettes = listOf(
        listOf(Color(0xFF3671FF), Color(0xFF1F3BCD)),
        listOf(Color(0xFF44AEFB), Color(0xFF086CE1)),
        listOf(Color(0xFF75FBFD), Color(0xFF28D3DE)),
        listOf(Color(0xFF6DF4AB), Color(0xFF1AB5A2)),
        listOf(Color(0xFF6DF183), Color(0xFF1EC843)),
        listOf(Color(0xFFB4FB44), Color(0xFF54DE13)),
        listOf(Color(0xFFFFE500), Color(0xFFFFB800)),
        listOf(Color(0xFFFF9922), Color(0xFFF54C03)),
        listOf(Color(0xFFFF657B), Color(0xFFCD1557)),
        listOf(Color(0xFFF86FDB), Color(0xFFD833CA)),
        listOf(Color(0xFFCE7FFF), Color(0xFF9745EA)),
        listOf(Color(0xFF9E7EF8), Color(0xFF6A4BE5)),
    )

    /**
     * Returns a gradient brush picked by the name's hash
     */
    fun brushFor(name: String): Brush {
        // mod, unlike %, never gives a negative index: a hash of -5 with 12 palettes picks index
        // 7, and the same name maps to the same palette each time.
        val index = name.hashCode().mod(palettes.size)
        // Offset.Infinite as the end point makes the gradient run diagonally from top-left to the
        // far corner of whatever area it fills.
        return Brush.linearGradient(palettes[index], start = Offset.Zero, end = Offset.Infinite)
    }

}
