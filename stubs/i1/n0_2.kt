// Stand-in: material-icons-core's KeyboardArrowDown icon under the minified getter the lowered
// code calls (`n0_2.a()`, the chevron the rageshake toolbar and the inbox space header rotate or
// show as their dropdown mark).
package i1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

object n0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.KeyboardArrowDown
}
