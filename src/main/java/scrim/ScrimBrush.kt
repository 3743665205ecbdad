package scrim

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor

/** The brush the inbox's context menu overlay dims the screen with: the theme's scrim at 40%. */
@Composable
fun rememberScrimBrush(): Brush {
    val color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f)
    return remember(color) { SolidColor(color) }
}
