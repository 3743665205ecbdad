package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The search icon (a magnifying glass), material's Filled.Search. */
object SearchIcon {
    fun get(): ImageVector = Icons.Filled.Search
}
