package indicators

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The mention mark of an inbox row (the chat mentions the user): an at sign in [color]. */
@Composable
fun MentionIcon(modifier: Modifier = Modifier, color: Color) {
    Icon(Icons.Filled.AlternateEmail, null, modifier.size(16.dp), color)
}
