package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScheduleSend
import androidx.compose.ui.graphics.vector.ImageVector

/** The send-later icon: material's scheduled send. */
val ImageVectorSendLater: ImageVector
    get() = Icons.AutoMirrored.Filled.ScheduleSend
