/*
 * Lays out one member row: a divider above each row but the first, then a slot row with the avatar
 * leading and the name and invite badge trailing; a click launches room selection.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ChatItemLambda(
    index: Int,
    scope: CoroutineScope,
    onRoomSelected: (String) -> Unit,
    membership: RoomDao2.RoomMember,
    avatarType: AvatarType,
) {
    // For three rows, dividers appear only above rows 1 and 2.
    if (index > 0) {
        // Adds divider except for first item
        HorizontalDivider(
            modifier = Modifier.height(0.33.dp).padding(start = 60.dp, end = 16.dp).fillMaxWidth(),
            thickness = 0.dp,
            color = MaterialTheme.colorScheme.outline,
        )
    }
    GroupInfoComposables.SlotRow(
        leading = { AvatarContentLambda(avatarType) },
        trailing = { InviteStatusLambda(membership) },
        onSlotClick = remember(scope, onRoomSelected, membership) {
            LaunchCoroutineAction(scope, onRoomSelected, membership)
        },
    )
}
