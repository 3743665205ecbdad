package style

import androidx.compose.ui.graphics.Color

/** The app's fixed colours that both schemes of the second app theme share. */
object Palette {
    /** The error red of the app (the same as the main theme's error role). */
    val error: Color = Color(0xFFDC362E)

    /** The dark scheme's scrim as an ARGB int: black at the light scrim's 95% opacity. */
    val darkScrim: Int = 0xF2000000.toInt()
}
