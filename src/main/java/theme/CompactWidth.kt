package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Whether the window is in the compact width class (narrower than 600dp, as a phone in portrait),
 * where layouts use their compact variants.
 */
@Composable
fun isCompactWidth(): Boolean = LocalConfiguration.current.screenWidthDp < 600
