// Stand-in: material-icons-extended's filled RadioButtonChecked icon under the minified getter the
// app's code calls (`o.a()`, a poll option's mark once the user chose it, against its outlined
// RadioButtonUnchecked).
package i1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.ui.graphics.vector.ImageVector

object o {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.RadioButtonChecked
}
