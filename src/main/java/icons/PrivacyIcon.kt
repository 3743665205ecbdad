package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The blur-media (privacy) icon: a struck-out eye, material's Filled.VisibilityOff. */
val PrivacyIcon: ImageVector get() = Icons.Filled.VisibilityOff
