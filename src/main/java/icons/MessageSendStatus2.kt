package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.ui.graphics.vector.ImageVector

/** The open-in-bubble icon: a chat bubble, material's Filled.ChatBubble. */
val MessageSendStatus2: ImageVector get() = Icons.Filled.ChatBubble
