// Stand-in: the icon holder the app's image slots read when an image fails to load; the icon is
// material-icons-extended's Filled.BrokenImage (served).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.ui.graphics.vector.ImageVector

object ImageErrorIcon {
    @JvmStatic fun imageVector(): ImageVector = Icons.Filled.BrokenImage
}
