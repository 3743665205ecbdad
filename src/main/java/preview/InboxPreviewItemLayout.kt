package preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * One chat's preview as InboxPreviewItem lays it out (written from that caller): unless
 * [hideAvatar] (the live list's rows, which draw the chat's title and message themselves), its
 * [title], the [subtitle] under it and the last message; then the unread count, when there is one.
 * [isPending] changes nothing here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun InboxPreviewItemLayout(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    previewText: String?,
    unreadCount: Int,
    isPending: Boolean,
    hideAvatar: Boolean,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (!hideAvatar) {
            Column(Modifier.weight(1f, fill = false)) {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
                subtitle?.let { Text(it, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall) }
                previewText?.let {
                    Text(it, maxLines = 2, overflow = TextOverflow.Ellipsis, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        if (unreadCount > 0) {
            Text(
                unreadCount.toString(),
                Modifier.padding(start = 8.dp).background(MaterialTheme.colorScheme.primary, CircleShape).padding(horizontal = 6.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
