package badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The unread dot of a chat row: the primary colour, or the outline colour for a muted chat. */
@Composable
fun StatusDot(muted: Boolean) {
    val color = if (muted) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary
    Box(Modifier.size(8.dp).background(color, CircleShape))
}
