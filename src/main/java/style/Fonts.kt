package style

import androidx.compose.material3.Typography

/** The type scale of the second app theme: Material 3's, as the main theme uses it. */
object Fonts {
    val typography: Typography = Typography()
}
