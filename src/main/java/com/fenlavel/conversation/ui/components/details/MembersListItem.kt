/*
 * Supplies a lazy-list item that shows a room's members in the first section card, handing
 * avatars, short names, the members state and the action callback to InboxListLambda.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.inbox.view.InboxListLambda
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import io.ActionCallback

/**
 * readOnly both hides the edit pencil and marks the list as a header.
 */
class MembersListItem(
    private val readOnly: Boolean,
    private val members: State<List<RoomDao2.RoomMember>>,
    private val onAction: ActionCallback
) {

    /**
     * Reading members.value here ties recomposition to the state; both derived lists are
     * recomputed only when that list changes.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        val memberList = members.value
        // Avatars of at most the first four members
        val avatarInfos = remember(memberList) {
            memberList.take(4).map { AvatarTypes.fromMember(it.sender) }
        }
        // First word of each member's display name
        val userNames = remember(memberList) {
            // For example, "Ann Lee" gives "Ann", and an empty or space-led name gives an empty
            // string.
            memberList.map { it.sender.displayName.split(" ").first() }
        }
        RoomInfoComposables.RoomInfoSectionCard(
            first = true,
            isEdiablePencil = !readOnly,
            lambda = InboxListLambda(
                avatarInfoList = avatarInfos,
                userNames = userNames,
                isHeader = readOnly,
                onAction = onAction,
                members = members
            )
        )
    }
}
