// Stand-ins: the backing fields of material-icons-extended's icon properties (served), under the
// holder names the app's merged lambda groups read and fill when they build Filled.ToggleOn,
// Filled.Info and Filled.ContentCopy inline (R8 inlined the getters); CancelIcon.getIcon() is the
// library's Icons.Filled.Cancel.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.ui.graphics.vector.ImageVector

object ToggleOnIcon {
    @JvmField var cache: ImageVector? = null
}

object InfoIcon {
    @JvmField var cache: ImageVector? = null
}

object ContentCopyIcon {
    @JvmField var cache: ImageVector? = null
}

object CancelIcon {
    @JvmStatic fun getIcon(): ImageVector = Icons.Filled.Cancel
}
