package symbols

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.palette.IconNames

/** The label icons' Material Symbols ligatures by icon id: app.palette's IconNames table. */
val icons: Map<String, String>
    get() = IconNames.iconNames

/**
 * The label colours' brushes by colour index: the twelve two-colour gradients of app.palette's
 * PaletteColors.palettes (top to bottom over the first 100 px), which is written in Compose's
 * minified names and not built.
 */
val iconBrushes: List<Brush> = listOf(
    gradient(Color(0xFF7E61F2), Color(0xFF5634DE)),
    gradient(Color(0xFFA791FF), Color(0xFF7D67D5)),
    gradient(Color(0xFFF86FDB), Color(0xFFD833CA)),
    gradient(Color(0xFFEF939E), Color(0xFFDF6F7C)),
    gradient(Color(0xFFFF4658), Color(0xFFEE1F34)),
    gradient(Color(0xFFFA6533), Color(0xFFDE4B19)),
    gradient(Color(0xFFFFE500), Color(0xFFD99C00)),
    gradient(Color(0xFFB4FB44), Color(0xFF6BAD16)),
    gradient(Color(0xFF6FE582), Color(0xFF45A654)),
    gradient(Color(0xFF42C6B8), Color(0xFF239084)),
    gradient(Color(0xFF29B0E1), Color(0xFF0A81AC)),
    gradient(Color(0xFF5583FC), Color(0xFF1E54E1)),
)

private fun gradient(top: Color, bottom: Color): Brush =
    Brush.linearGradient(listOf(top, bottom), start = Offset(50f, 0f), end = Offset(50f, 100f))
