package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember

/**
 * The card of the merged chat's members preview (written from its caller, MembersPreviewItem): a
 * rounded section card whose colour marks it selected; a disabled card is dimmed.
 */
@Composable
fun RoomInfoSectionCard(
    enabled: Boolean,
    selected: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).alpha(if (enabled) 1f else 0.5f),
        shape = RoundedCornerShape(16.dp),
        color = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column { content() }
    }
}

/**
 * The members preview row (written from its caller, MembersPreviewItem): the given avatars side by
 * side, the members' first names and their count, and an arrow telling whether the list is open.
 * A tap runs [action] (the caller toggles the list).
 */
@Composable
fun RoomInfoContent(
    avatars: List<AvatarType>,
    names: List<String>,
    selected: Boolean,
    action: () -> Unit,
    state: State<List<MergedMember>>,
) {
    Row(
        modifier = Modifier.clickable(onClick = action).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each avatar overlaps the previous one by a third of its size.
        Box(modifier = Modifier.width((24 + 16 * (avatars.size - 1).coerceAtLeast(0)).dp)) {
            avatars.forEachIndexed { index, avatar ->
                Avatar(modifier = Modifier.padding(start = (16 * index).dp), avatar = avatar, size = 24.dp)
            }
        }
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(
                text = "${state.value.size}",
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = names.joinToString(", "),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Icon(
            imageVector = if (selected) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
        )
    }
}
