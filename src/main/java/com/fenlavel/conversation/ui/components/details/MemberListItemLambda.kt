/*
 * Renders one member list entry: picks the membership by index, loads the profile when no display
 * name is set, and wraps the row in a section item.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.fenlavel.avatars.avatarTypeOf
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.MemberListItemLambda(
    memberships: List<RoomDao2.RoomMember>,
    sizeState: State<List<RoomDao2.RoomMember>>,
    scope: CoroutineScope,
    onRoomSelected: (String) -> Unit,
    index: Int,
) {
    val membership = memberships[index]
    // Last is judged against sizeState's list, not memberships; with three entries, index 2 is
    // last.
    val isLast = index == sizeState.value.size - 1
    val member = membership.member
    if (member.displayName().isNullOrEmpty()) {
        // Keyed on userId, so the load reruns only when the ID changes.
        LaunchedEffect(member.userId) {
            loadMemberProfile(membership)
        }
    }
    val avatarType = remember(membership) { avatarTypeOf(member) }
    ListSectionItem(false, isLast) {
        ChatItemLambda(index, scope, onRoomSelected, membership, avatarType)
    }
}
