package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddToHomeScreen
import androidx.compose.ui.graphics.vector.ImageVector

/** The add-to-home-screen icon, material's Filled.AddToHomeScreen. */
object PinShortcutIcon {
    fun imageVector(): ImageVector = Icons.Filled.AddToHomeScreen
}
