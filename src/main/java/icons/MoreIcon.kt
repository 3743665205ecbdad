package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.ui.graphics.vector.ImageVector

/** The "more" icon that opens a fuller picker: three dots in a row. */
val MoreIcon: ImageVector get() = Icons.Filled.MoreHoriz
